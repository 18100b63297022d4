package com.brivaza.trips;

import java.util.Date;

/**
 * One row of the Records table. The start time is set when the trip is made, since insertTrip
 * stores it at once. onSpeedSample and onDistanceSample keep the start position; getSpeed and
 * getMaxSpeed hold the end latitude and longitude.
 */
public class Trip {
    private Integer id;
    private Date startTime = new Date();
    private Date endTime;
    private int maxCount;
    private int stepCount;
    private String duration;
    private double startLatitude, startLongitude, endLatitude, endLongitude, distanceTraveled;

    public Integer getId() { return id; }

    public void setId(int id) { this.id = id; }

    public Date getStartTime() { return startTime; }

    public void setStartTime(Date startTime) { this.startTime = startTime; }

    public Date getEndTime() { return endTime; }

    public void setEndTime(Date endTime) { this.endTime = endTime; }

    public int getMaxCount() { return maxCount; }

    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }

    public int getStepCount() { return stepCount; }

    public void setStepCount(int stepCount) { this.stepCount = stepCount; }

    public String getDuration() { return duration; }

    public void setDuration(String duration) { this.duration = duration; }

    public void onSpeedSample(double latitude) { startLatitude = latitude; }

    public void onDistanceSample(double longitude) { startLongitude = longitude; }

    public double getSpeed() { return endLatitude; }

    public void setSpeed(double latitude) { endLatitude = latitude; }

    public double getMaxSpeed() { return endLongitude; }

    public void setMaxSpeed(double longitude) { endLongitude = longitude; }

    public double getDistanceTraveled() { return distanceTraveled; }

    public void setDistanceTraveled(double distance) { distanceTraveled = distance; }
}
