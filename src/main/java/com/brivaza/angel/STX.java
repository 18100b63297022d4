/*
 * Registers four fragments with a page adapter, builds a clickable title in tab_titles for each,
 * and has the adapter show the chosen page in tab_page.
 */
package com.brivaza.angel;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brivaza.R;
import com.brivaza.angel.fragments.AboutFragment;
import com.brivaza.angel.fragments.InsuranceFragment;
import com.brivaza.angel.fragments.ProfileFragment;
import com.brivaza.angel.fragments.TabPagerAdapter;
import com.brivaza.angel.fragments.TripsFragment;

/**
 * Settings: a row of page titles (Trips, Insurance, Profile, About); the chosen page shows below.
 */
public class STX extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stx);
        final TabPagerAdapter pager = new TabPagerAdapter(new FragmentManager(getFragmentManager()));
        pager.addFragment("Trips", TripsFragment.newInstance());
        pager.addFragment("Insurance", InsuranceFragment.newInstance(this));
        pager.addFragment("Profile", ProfileFragment.newInstance());
        pager.addFragment("About", AboutFragment.newInstance());
        LinearLayout titles = findViewById(R.id.tab_titles);
        // Titles go in adapter order, so index i names and shows the same page.
        for (int i = 0; i < pager.getCount(); i++) {
            // A final copy of i, since the click lambda can't capture the changing loop variable.
            final int page = i;
            TextView title = new TextView(this);
            title.setText(pager.getPageTitle(i));
            // setPadding takes raw pixels, so these 24 don't scale with screen density.
            title.setPadding(24, 24, 24, 24);
            title.setOnClickListener(v -> pager.show(R.id.tab_page, page));
            titles.addView(title);
        }
        // Shows the first page, Trips, when the screen opens.
        pager.show(R.id.tab_page, 0);
    }
}
