/*
 * A plain data holder for one Warnings row: each getter or setter reads or writes one private
 * field with no checks or conversions, so a value set is returned unchanged. Nothing is derived,
 * and fields never set keep Java defaults: zero, and null for the id and the description.
 */
package com.brivaza.trips;

/**
 * One row of the Warnings table. Its fields keep their stored names: score holds the row id (null
 * until stored), tripCount the trip, eventCount the warning type, alertCount its status,
 * totalDuration its time stamp, distance the speed, speedCount the speed limit, label the
 * description.
 */
public class TripSummary {
    /**
     * Boxed so that a row that has not been stored yet can report a null id; setId boxes the int
     * it is given.
     */
    private Integer score;
    private int tripCount, eventCount, alertCount, distance, speedCount;
    private long totalDuration;
    private String label;
    private double latitude, longitude;

    public Integer getId() { return score; }

    public void setId(int id) { score = id; }

    public int getTripId() { return tripCount; }

    public int getWarningType() { return eventCount; }

    public void setWarningType(int warningType) { eventCount = warningType; }

    public int getWarningStatus() { return alertCount; }

    public void setWarningStatus(int warningStatus) { alertCount = warningStatus; }

    public long getTimeStamp() { return totalDuration; }

    public void setTimeStamp(long timeStamp) { totalDuration = timeStamp; }

    public String getDescription() { return label; }

    public void setDescription(String description) { label = description; }

    public int getSpeed() { return distance; }

    public void setSpeed(int speed) { distance = speed; }

    public int getSpeedLimit() { return speedCount; }

    public void setSpeedLimit(int speedLimit) { speedCount = speedLimit; }

    /**
     * Latitude and longitude are stored exactly as given, with no range check.
     */
    public void setLatitude(double latitude) { this.latitude = latitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
