/*
 * Checks that toDisplayString shows only the largest tier set: minutes alone give "5 min", adding
 * hours gives "2h : 5m", and any days hide hours and minutes.
 */
package com.brivaza.angel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationTest {

    @Test
    public void displayStringShowsDaysElseHoursAndMinutes() {
        Duration d = new Duration();
        d.minutes = 5;
        assertEquals("5 min", d.toDisplayString());
        d.hours = 2;
        assertEquals("2h : 5m", d.toDisplayString());
        d.days = 3;
        assertEquals("3 days", d.toDisplayString());
    }
}
