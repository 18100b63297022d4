/*
 * Sets up the road camera screen: it marks the road view active and the driver view inactive on
 * the application, makes the application the preview's frame listener, and wires three buttons.
 */
package com.brivaza.vision.road.extended;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.R;
import com.brivaza.angel.AKA;
import com.brivaza.angel.DSH;
import com.brivaza.angel.STX;
import com.brivaza.vision.driver.camera2.DPA;

/** Road camera screen: the road camera with AKA marking the objects ahead. */
public class RPA extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rpa_layout);
    AKA app = (AKA) getApplication();
    // roadViewActive is static on AKA, while driverViewActive belongs to the instance.
    AKA.roadViewActive = true;
    app.driverViewActive = false;
    CvCameraPreview preview = findViewById(R.id.road_preview);
    preview.setCvCameraViewListener(app);

    // Back returns to the dashboard in road mode; switch opens the driver camera. Both finish.
    findViewById(R.id.back_button).setOnClickListener(v -> {
      startActivity(new Intent(this, DSH.class).putExtra("DRIVER_VIEW", false));
      finish();
    });
    findViewById(R.id.switch_view_button).setOnClickListener(v -> {
      startActivity(new Intent(this, DPA.class));
      finish();
    });
    // Settings opens on top and does not finish this screen, so going back from it returns here.
    findViewById(R.id.settings_button).setOnClickListener(v -> startActivity(new Intent(this, STX.class)));
  }
}
