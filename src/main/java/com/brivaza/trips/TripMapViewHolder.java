/*
 * Shows one trip on a Google map inside a RecyclerView row. The holder is registered as the map's
 * ready callback; when the map is ready it reads the TripStats stored as the MapView's tag, moves
 * the camera to the start point, places start and end markers and then pads the map. The tag must
 * be set before the map becomes ready, or no trip is drawn.
 */
package com.brivaza.trips;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;

public class TripMapViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

      MapView mapView;
       TextView ratingText;
       TextView distanceText;
       RatingBar ratingBar;
       GoogleMap googleMap;
       private Context context;

    public TripMapViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        mapView = itemView.findViewById(R.id.map);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onMapReady(GoogleMap map) {
        MapsInitializer.initialize(context);
        googleMap = map;


        TripStats trip = (TripStats) mapView.getTag();
        if (trip != null) {
            drawTrip(googleMap, trip);

            Rect mapBounds = new Rect();
            mapView.getLocalVisibleRect(mapBounds);
            // Padding leaves only a top-right area 100 wide and 50 high as the map's content area;
            // a 400x300 visible rect gives left padding 300 and bottom padding 250.
            googleMap.setPadding(mapBounds.width()-100, 0, 0, mapBounds.height()-50);

        }
    }

    private static void drawTrip(GoogleMap googleMap, TripStats tripStats) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(tripStats.getStartLocation(), 13.f));

        //Markers for Start and End Locations
        MarkerOptions markerStart = new MarkerOptions();
        markerStart.position(tripStats.getStartLocation());
        googleMap.addMarker(markerStart);

        MarkerOptions markerEnd = new MarkerOptions();
        markerEnd.position(tripStats.getEndLocation());
        googleMap.addMarker(markerEnd);


        //Map Type
        googleMap.setMapType(1);

     }

}
