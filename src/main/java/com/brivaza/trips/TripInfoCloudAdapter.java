/*
 * Turns every document of the query into a TripStats once, in the constructor, and keeps that
 * fixed list; rows are never added later, so changes to the stored data aren't seen.
 */
package com.brivaza.trips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.R;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binds the trips stored in the cloud document store to trip_info_item_row: each document of the
 * options' query becomes one model object (TripStats) showing its distance and duration.
 */
public class TripInfoCloudAdapter extends RecyclerView.Adapter<TripInfoCloudAdapter.Holder> {

    private final List<TripStats> rows = new ArrayList<>();

    public TripInfoCloudAdapter(Class<TripStats> modelClass, FirestorePagingOptions<TripStats> options) {
        Gson gson = new Gson();
        // Each document map becomes a JSON tree and is read back as modelClass, so Gson fills
        // TripStats fields whose names match the map's keys.
        for (Map<String, Object> doc : options.query.get()) rows.add(gson.fromJson(gson.toJsonTree(doc), modelClass));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_info_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TripStats trip = rows.get(position);
        // The duration is divided by 60000, reading it as milliseconds and printing minutes; the
        // distance is labelled in miles.
        holder.distanceTimeView.setText(trip.getDistance() + " mi, " + trip.getDuration() / 60000 + " min");
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Keeps the looked-up text view so each bind skips findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView distanceTimeView;

        Holder(View itemView) {
            super(itemView);
            distanceTimeView = itemView.findViewById(R.id.txtDistanceTime);
        }
    }
}
