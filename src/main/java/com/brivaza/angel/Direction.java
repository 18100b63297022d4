/*
 * Maps an angle in degrees to one of four directions, each covering a 90-degree sector centred on
 * an axis.
 */
package com.brivaza.angel;

public enum Direction {
    UP, DOWN, LEFT, RIGHT;

    /**
     * Lower bounds are inclusive and upper bounds exclusive: 90 gives UP, 350 gives RIGHT, 315
     * gives DOWN, and 180, any negative angle or anything from 360 up gives LEFT.
     */
    public static Direction fromAngle(double angle) {
        if (inRange(angle, 45, 135))
            return Direction.UP;
        else if (inRange(angle, 0, 45) || inRange(angle, 315, 360))
            return Direction.RIGHT;
        else if (inRange(angle, 225, 315))
            return Direction.DOWN;
        else
            return Direction.LEFT;

    }

    private static boolean inRange(double angle, float init, float end) {
        return (angle >= init) && (angle < end);
    }
}
