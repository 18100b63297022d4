/*
 * Reads a score once on create and writes it, with one of two fixed status texts, into the layout.
 */
package com.brivaza.discounts;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.R;

/**
 * The driver score and whether it reaches the 800 an insurance quote asks for (extra "type" says
 * where it was opened from).
 */
public class EarnedDiscountsListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earned_discounts);
        // Exactly 800 counts as eligible because the test below is >=; 799 shows the not-eligible
        // text.
        int score = c.c.b.a_2.b(this);
        ((TextView) findViewById(R.id.driver_score)).setText("DRIVER SCORE " + score);
        ((TextView) findViewById(R.id.discount_status)).setText(score >= 800
                ? "Eligible for discounted auto insurance quotes."
                : "Not eligible yet: a driver score of 800 is needed.");
    }
}
