package com.brivaza.angel.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GeoMath {
    /**
     * Generates a bounding box of the given size centred on a latitude and
     * longitude point.
     *
     * @param lat latitude of the centre
     * @param lon longitude of the centre
     * @param optimalBoxSize edge length of the box in meters
     *
     * @return LatLngBounds
     */
    public static LatLngBounds boundingBox(double lat, double lon, float optimalBoxSize) {
        // meters covered by one degree of longitude at this latitude
        double longitudeMeters = Math.cos(Math.PI * lat / 180.0) * 111194.87428468118;
        // The box extends half the edge on each side of the centre. Example: a 1,000 m box gives
        // 500 m, about 0.0045 degrees of latitude either way.
        double halfSize = optimalBoxSize / 2.0F;
        // degrees of latitude per meter
        double latitudeIncrement = 8.993220293948077e-06 * halfSize;
        // 8.993220293948077e-06 is the reciprocal of 111194.87428468118, so both scales agree at
        // the equator. Near the poles the cosine approaches zero and the longitude span grows very
        // large.
        double longitudeIncrement = halfSize * (1.0 / longitudeMeters);

        LatLng southWest = new LatLng(lat - latitudeIncrement, lon - longitudeIncrement);
        LatLng northEast = new LatLng(lat + latitudeIncrement, lon + longitudeIncrement);

        return new LatLngBounds(southWest, northEast);
    }

    /**
     * Find the distance between two latitudes and longitudes using
     * the pythagorean theorem
     *
     * @param lat1 latitude of the first point
     * @param lon1 longitude of the first point
     * @param lat2 latitude of the second point
     * @param lon2 longitude of the second point
     */
    public static float distanceMeters(double lat1, double lon1,
                                       double lat2, double lon2) {
        // meters covered by one degree of longitude at the first latitude
        double longitudeMeters = Math.cos(Math.PI * lat1 / 180.0) * 111194.87428468118;

        return (float) Math.sqrt(Math.pow((lat1 - lat2) * 111194.87428468118, 2.0) +
                Math.pow((lon1 - lon2) * longitudeMeters, 2.0));
    }

    /**
     * Shortest distance between a point and the line through two points.
     * Returns 0 when both line points are the same.
     *
     * @param px x of the point
     * @param py y of the point
     * @param x1 x of the first line point
     * @param y1 y of the first line point
     * @param x2 x of the second line point
     * @param y2 y of the second line point
     *
     * @return distance
     */
    public static float distanceToLineMeters(double px, double py, double x1, double y1, double x2, double y2) {
        // Coincident points define no line and would make the divisor below zero.
        if (x1 == x2 && y1 == y2)
            return 0.0f;

        // Coefficients of the line a·x + b·y + c = 0 through both points; the result is |a·px +
        // b·py + c| / √(a² + b²). Example: line (0,0) to (2,0) and point (1,3) give a 0, b 2, c 0,
        // and distance 6 / 2 = 3.
        double a = y1 - y2,
                b = x2 - x1,
                c = (x1 * y2) - (x2 * y1);

        return (float) Math.abs((a * px + b * py + c) / Math.sqrt(Math.pow(y2-y1, 2) + Math.pow(x2-x1, 2)));
    }
}
