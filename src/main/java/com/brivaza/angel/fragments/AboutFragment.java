package com.brivaza.angel.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivaza.R;

import java.util.Calendar;

public class AboutFragment extends Fragment {

    public AboutFragment() {

    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View  bview = inflater.inflate(R.layout.fragment_about, container, false);

        ((TextView) bview.findViewById(R.id.appversion)).setText("Everoad v1.0.4 (14)");

        // The year is read from the device clock each time the view is created. The three views
        // below get LinkMovementMethod so links in their text respond to taps instead of showing
        // as plain text.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        ((TextView) bview.findViewById(R.id.copyrights)).setText("\u00a9"+  year  + " Everoad, Inc. All rights reserved.");

        ((TextView)bview.findViewById(R.id.safetyDisclaimer)).setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) bview.findViewById(R.id.tos)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) bview.findViewById(R.id.pp)).setMovementMethod(LinkMovementMethod.getInstance());

        return bview;
    }


}
