/*
 * Lists the permissions the app needs, works out which are still missing and asks for those
 * through the activity. The request goes out on first creation and on each button press; the
 * answer arrives at the activity, which checks again with hasAllPermissions.
 */
package com.brivaza.wizard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.brivaza.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard page that asks for the runtime permissions the app uses; the activity goes on once all
 * are granted.
 */
public class PermissionsFragment extends Fragment {

    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static String[] missing(Context context) {
        List<String> missing = new ArrayList<>();
        // Checked one by one in array order, so the request lists only ungranted permissions, in
        // that order.
        for (String p : PERMISSIONS)
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        return missing.toArray(new String[0]);
    }

    public static boolean hasAllPermissions(Context context) {
        return missing(context).length == 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permissions, container, false);
        view.findViewById(R.id.grant_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask();
            }
        });
        // Skipped when the fragment is recreated from saved state, so a rotation does not raise
        // the request again.
        if (savedInstanceState == null) ask();
        return view;
    }

    private void ask() {
        ActivityCompat.requestPermissions(getActivity(), missing(getContext()), 1);
    }
}
