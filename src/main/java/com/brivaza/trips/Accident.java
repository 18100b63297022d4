/*
 * Plain data holder for one accident recorded during a trip, with one field per column of the
 * Accidents table. TripDatabase.toAccidentValues copies each getter into column values before an
 * insert, and accidentFromCursor rebuilds an instance from a query row through the setters. The id
 * stays zero until insertAccident stores the row id the database assigned.
 */
package com.brivaza.trips;

public class Accident {
    private int id;
    /**
     * Nothing in this class sets tripId, so it keeps its default 0; insertAccident takes the trip
     * id as a separate argument and writes that to the row instead.
     */
    private int tripId;
    private int accidentType;
    private int accidentStatus;
    private long timeStamp;
    private int speed;
    private int speedLimit;
    private String description;
    private double longitude;
    private double latitude;

    public int getId() {
        return id;
    }

    public int getSpeed() {
        return speed;
    }

    public int getAccidentStatus() {
        return accidentStatus;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTripId() {
        return tripId;
    }

    public int getAccidentType() {
        return accidentType;
    }

    public int getSpeedLimit() { return speedLimit;   }

    public String getDescription() {
        return description;
    }

    public void setId(int id) {
        this.id =id;
    }

    public void setAccidentType(int accidentType) {
        this.accidentType = accidentType;
    }

    public void setAccidentStatus(int accidentStatus) {
        this.accidentStatus = accidentStatus;
    }

    public void setTimeStamp(long timeStamp){
        this.timeStamp = timeStamp;
    }

    public void setDescription(String description) {this.description = description;}

    public void setSpeed(int speed) { this.speed = speed; }

    public void setSpeedLimit(int speedLimit) { this.speedLimit = speedLimit; }

    public double getLongitude() { return longitude; }

    public double getLatitude() { return latitude; }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


}
