package com.brivaza.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.R;
import com.brivaza.trips.TripDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class STXTest {
    @Test
    public void titlesRowShowsTheChosenPage() {
        ReflectionHelpers.setStaticField(TripDatabase.class, "instance", null);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        STX stx = Robolectric.setupActivity(STX.class);
        LinearLayout titles = stx.findViewById(R.id.tab_titles);
        String shown = "";
        for (int i = 0; i < titles.getChildCount(); i++) shown += ((TextView) titles.getChildAt(i)).getText() + " ";
        assertEquals("Trips Insurance Profile About ", shown);
        assertTrue(((TextView) stx.findViewById(R.id.no_trips_text)).getText().toString().startsWith("Start driving at least 2 miles"));
        titles.getChildAt(3).performClick();
        assertNull(stx.findViewById(R.id.no_trips_text));
        assertTrue(((TextView) stx.findViewById(R.id.copyrights)).getText().toString().startsWith("\u00a9"));
    }
}
