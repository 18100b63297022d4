/*
 * Dialog that shows the BrainLogger entries in a scrolling text view, loading them when it is
 * created and letting callers append more lines while it is open. onStart disables the OK button
 * and only setOkEnabled turns it back on; setCancelable(false) keeps the dialog up until then. The
 * shown flag makes show do nothing while a copy is already displayed, and onDismiss clears the
 * flag.
 */
package com.brivaza.angel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaza.R;

import java.util.ArrayList;

public class LogDialogFragment extends DialogFragment {

    private TextView logView;
    private ScrollView scrollView;
    private boolean shown = false;

    public void clearLog() {
        if (logView != null)
            logView.setText("");
    }

    public void reloadLog() {
        clearLog();
        // Iterates over a copy of the entries, because the logger's list is live and may grow
        // during the loop.
        for (String m : (ArrayList<String>)BrainLogger.getInstance().getEntries().clone())
            appendLine(m);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        scrollView = (ScrollView)getActivity().getLayoutInflater().inflate(R.layout.dialog_brain_log, null, false);
        logView = scrollView.findViewById(R.id.textViewWithScroll);
        // After recreation, the saved text is restored instead of reloading from the logger, so
        // the dialog keeps exactly what it showed before.
        if (savedInstanceState != null) {
            String sLog = savedInstanceState.getString("log");
            logView.setText(sLog == null ? "" : sLog);
        } else
            reloadLog();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(scrollView)
                .setTitle("")
                .setIcon(R.drawable.agent)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        setCancelable(false);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the dialog from being
        // dismissed when its view is torn down on a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("log", logView.getText().toString());
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = (int)getResources().getDimension(R.dimen.dialog_logger_height);
        // Width fills the screen and height comes from a fixed dimension resource, so longer logs
        // scroll inside the view.
        getDialog().getWindow().setLayout(width, height);

        ((AlertDialog)getDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setEnabled(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Repeated calls while the dialog is up are ignored, so only one copy is ever added
        // through this method.
        if (shown)
            return;

        super.show(manager, tag);
        shown = true;
    }

    /**
     * Lines sent before the view exists are dropped here; reloadLog picks them up from the logger
     * when the dialog is created.
     */
    public void appendLine(String text) {
        if (logView != null) {
            logView.append(text + '\n');
            // Scrolls to the bottom so the newest line stays in view.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    public void setOkEnabled(boolean enabled) {
        AlertDialog dialog = (AlertDialog)getDialog();
        if (dialog != null)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
    }

}
