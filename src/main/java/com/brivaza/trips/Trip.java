/*
 * Mutable bean: setters store and getters return values unchanged, with nothing checked or
 * derived; start coordinates can be set but have no getters here.
 */
package com.brivaza.trips;

import java.util.Date;

/**
 * One row of the Records table. The start time is set when the trip is made, since insertTrip
 * stores it at once.
 */
public class Trip {
    /**
     * Null until setId; setId takes an int, so once set the id can't go back to null.
     */
    private Integer id;
    private Date startTime = new Date();
    /**
     * Null until setEndTime, unlike startTime.
     */
    private Date endTime;
    private int maxRpm;
    private int maxSpeed;
    /**
     * Kept as whatever text setDuration gets; no format is applied here.
     */
    private String duration;
    private double startLatitude, startLongitude, endLatitude, endLongitude, distanceTraveled;

    public Integer getId() { return id; }

    public void setId(int id) { this.id = id; }

    public Date getStartTime() { return startTime; }

    /**
     * Stores the caller's Date object, not a copy, so changing it later changes this trip's start
     * time too.
     */
    public void setStartTime(Date startTime) { this.startTime = startTime; }

    public Date getEndTime() { return endTime; }

    public void setEndTime(Date endTime) { this.endTime = endTime; }

    public int getMaxRpm() { return maxRpm; }

    public void setMaxRpm(int maxRpm) { this.maxRpm = maxRpm; }

    public int getMaxSpeed() { return maxSpeed; }

    public void setMaxSpeed(int maxSpeed) { this.maxSpeed = maxSpeed; }

    public String getDuration() { return duration; }

    public void setDuration(String duration) { this.duration = duration; }

    public void setStartLatitude(double latitude) { startLatitude = latitude; }

    public void setStartLongitude(double longitude) { startLongitude = longitude; }

    public double getEndLatitude() { return endLatitude; }

    public void setEndLatitude(double latitude) { endLatitude = latitude; }

    public double getEndLongitude() { return endLongitude; }

    public void setEndLongitude(double longitude) { endLongitude = longitude; }

    public double getDistanceTraveled() { return distanceTraveled; }

    public void setDistanceTraveled(double distance) { distanceTraveled = distance; }
}
