/*
 * Holds a day, hour and minute span and renders it as whole days, minutes only, or hours and
 * minutes, preferring the largest nonzero unit.
 */
package com.brivaza.angel.util;

import java.util.Locale;

public class Duration {
    public long days;
    public long hours;
    public long minutes;

    public String toDisplayString() {
        if (days > 0)
            return String.format(Locale.US, "%d days", days);

        if (hours == 0)
            return String.format(Locale.US, "%d min", minutes);

        return String.format(Locale.US, "%dh : %dm", hours, minutes);
    }
}
