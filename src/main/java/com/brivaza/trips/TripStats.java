/*
 * Holds running statistics for one trip: start and end locations, timing, a coordinate bounding
 * box, speed and distance, plus lists of warnings and accidents. Callers fill it through setters
 * and the add methods; addWarning and addAccident append to lists created with the object,
 * addAccumulatedTime sums elapsed time, and setSpeed keeps the highest speed seen.
 * TripMapViewHolder reads the start and end locations to draw the trip.
 */
package com.brivaza.trips;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TripStats {

    private LatLng startLocation;
    private LatLng endLocation;
    private long startTime;
    private long duration;
    private int pointCount;
    private double minLatitude;
    private double maxLatitude;
    private double minLongitude;
    private double maxLongitude;
    private List<TripSummary> warnings = new ArrayList<TripSummary>();
    private List<Accident> accidents = new ArrayList<Accident>();
    private boolean active = false;
    /**
     * Backing field for setDistance and getDistance; getAverageSpeed treats it as meters.
     */
    private double distance2 = 0;
    private double speed = 0;
    private double maxSpeed = 0;
    private long accumulatedTime = 0;


    public TripStats(){
        new ArrayList<>();
        new ArrayList<>();
    }

    public void setTitle(String date) {
    }

    /*  Add accident to accidents array*/
    public void addAccident(Accident accident){
        accidents.add(accident);
    }

    /*  Add warning to warnings array */
    public void addWarning(TripSummary warning){
        warnings.add(warning);
    }

    public double getAverageSpeed() {

        double s = 0;
        if(duration > 0)
            s = (distance2 / (duration / 1000.0)) * 3.6; //Speed in KPH
        return s;
    }


    /*  Getters and Setters */

    public boolean isActive() {
        return active;
    }

    public void setDistance(double distance) { this.distance2 = distance; }

    public void setNote(String s){  }

    public void setActive(boolean active) { this.active = active; }

    public void setMaxLatitude(double maxLatitude) {
        this.maxLatitude = maxLatitude;
    }

    public void setMinLatitude(double minLatitude) {
        this.minLatitude = minLatitude;
    }

    public void setMaxLongitude(double maxLongitude) {
        this.maxLongitude = maxLongitude;
    }

    public void setMinLongitude(double minLongitude) {
        this.minLongitude = minLongitude;
    }

    public void setFlag(boolean b) {
    }

    public double getDistance() {
        return distance2;
    }

    public LatLng getEndLocation() {
        return endLocation;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    public int getPointCount() {
        return pointCount;
    }

    public LatLng getStartLocation() {
        return startLocation;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) { this.duration = duration; }

    public long getStartTime(){
        return startTime;
    }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getAccumulatedTime() {

        return accumulatedTime;
    }

    public void addAccumulatedTime(long newAccumulatedTime) {

        // Adds to the running total; nothing here resets it.
        accumulatedTime += newAccumulatedTime;
    }

    public double getSpeed() {
        return speed;
    }

    //Also tracks the highest speed seen
    public void setSpeed(double currentSpeed) {
        speed = currentSpeed;
        // maxSpeed starts at 0, so it only rises once a positive speed arrives; a lower reading
        // changes speed but never maxSpeed.
        if(speed > maxSpeed)
            maxSpeed = speed;
    }
}
