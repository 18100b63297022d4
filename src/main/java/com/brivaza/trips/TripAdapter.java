/*
 * Fills a RecyclerView with one row per trip. onCreateViewHolder inflates trip_info_item_row and
 * the holder finds its child views once; onBindViewHolder then writes the trip's end time,
 * distance and duration, destination, score rating and points into those views and wires two click
 * handlers. The trip list is shared with the caller by reference and read at bind time, by
 * getItemCount and inside the winner button's handler.
 */
package com.brivaza.trips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.trip.scoring.TripScore;

import com.brivaza.R;
import com.brivaza.angel.AKA;
import com.brivaza.angel.util.AppUtils;
import com.brivaza.angel.util.Duration;
import com.brivaza.rewards.EarnedStarsViewActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripViewHolder> {

    private List<Trip> trips;
    private Context context;

    //Constructor
    public TripAdapter(Context context, List<Trip> trips) {

        this.trips = trips;
        this.context = context;
    }

    //Set Trip List
    public void setTrips(List<Trip> trips) {

        // Only swaps the reference; rows change on screen after the caller also calls a notify
        // method on the adapter.
        this.trips = trips;
    }

    //View Holder
    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        //Inflates trip_info_item_row layout file and creates the view holder.
        View view = LayoutInflater.from (parent.getContext())
                .inflate(R.layout.trip_info_item_row, parent, false);
        return new TripViewHolder(view);

    }

    //Bind view holder
    @Override
    public void onBindViewHolder(final TripViewHolder holder, final int position) {

        Trip trip = trips.get(position);

        //SimpleDateFormat to display date and time
        SimpleDateFormat simpleDate = new SimpleDateFormat("E MM/dd/yyyy hh:mm a");
        // Shows the end time as short weekday, month/day/year and a 12-hour clock with AM/PM,
        // using the default locale.
        holder.titleView.setText(simpleDate.format(trip.getEndTime()));

        double distance = trip.getDistanceTraveled();
        Duration duration = AppUtils.durationBetween(trip.getStartTime(), trip.getEndTime());
        String s;
        // Distance is shown unconverted with mi when the unit setting is mph in any letter case,
        // otherwise passed through milesToKilometers; 3.5 with mph starts the text as "3.5 mi",
        // and the duration follows after a comma.
        if(AKA.speedUnits.equalsIgnoreCase("mph")) /* imperial */
            s = distance + " mi";
        else
            s = AppUtils.milesToKilometers((float)distance) + " km";


        s += ", " + duration.toDisplayString();


        //Populate Distance and Time View
        holder.distanceTimeView.setText(s);

        // A null address line selects the raw end coordinates below.
        String streetAddress = AppUtils.getAddressLine(context, trip.getEndLatitude(), trip.getEndLongitude());

        //Populate Destination
        String destination;
        if(streetAddress != null) {

               // Only the first comma becomes a line break, so "street, city, region" shows the
               // street, then " city, region" with its leading space.
               if(streetAddress.contains(",")) {
               destination = streetAddress.replaceFirst(",", "\n");
               holder.destinationView.setText(destination);

                } else {

                holder.destinationView.setText(streetAddress);
            }

         } else {
            holder.destinationView.setText("lat: "+ trip.getEndLatitude() + " "  + "lng: " + trip.getEndLongitude());
        }


       //Populate Ratings
        float rating = TripScore.getRating(context, trip);
        holder.ratingView.setRating(rating);
        // SRC_ATOP paints the fixed color only where the stars' drawable is already opaque,
        // keeping their shapes.
        holder.ratingView.getProgressDrawable().setColorFilter(Color.parseColor("#00b050"),
                PorterDuff.Mode.SRC_ATOP);

        //Populate Points
        int points = (int) TripScore.getPoints(context, trip);
        // The cast drops the fraction toward zero, so 12.7 shows as "+12" and -3.7 as "-3"; zero
        // also gets the plus sign.
        if(points >= 0)
            holder.pointsView.setText("+" + points);
        else
            holder.pointsView.setText(""+points);



        holder.switchViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the holder and starts true, so the first tap shows the road
                // image and the next the steering wheel.
                holder.selected = !holder.selected;
                if(holder.selected) {
                    holder.switchViewButton.setImageResource(R.drawable.steering_wheel_white);
                }
                else {
                    holder.switchViewButton.setImageResource(R.drawable.white_road);
                }
            }
        });

        //Winner Button (Earned Star Activity)
        holder.winnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the trip up again when tapped, passing its id with type 1 and the "trips"
                // tab as extras.
                Trip mapTrip = trips.get(position);
                Intent i = new Intent(context, EarnedStarsViewActivity.class);
                i.putExtra("type",1);
                i.putExtra("tripId",mapTrip.getId());
                i.putExtra("tab","trips");
                // NEW_TASK lets startActivity work when the stored context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });


    }

    //Get # of items in list
    @Override
    public int getItemCount() {

        return trips.size();
    }


    /*  Trip View Holder
        Used to cache references to views contained in the cache items
        Look up views once and to avoid costly findViewById lookups.
        Store the results of ViewHolder item rows as item contents change.
    */
    public class TripViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView distanceTimeView;
        TextView destinationView;
        RatingBar ratingView;
        TextView pointsView;
        ImageView winnerButton;
        private ImageView switchViewButton;
        private boolean selected = true;


        //Constructor sets the views for each component and assigns the resource id to a class variable
        public TripViewHolder(View itemView) {

            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            distanceTimeView = (TextView) itemView.findViewById(R.id.txtDistanceTime);
            destinationView = (TextView) itemView.findViewById(R.id.txtDestination);
            ratingView = (RatingBar) itemView.findViewById(R.id.triprating);
            pointsView = (TextView) itemView.findViewById(R.id.numpoints);
            winnerButton = (ImageView) itemView.findViewById(R.id.winnerButton);
            switchViewButton = (ImageView) itemView.findViewById(R.id.switchViewButton);


        }
    }
}
