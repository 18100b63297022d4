/*
 * Static, stateless helpers: length unit conversions, parsing hex colours into OpenCV Scalars,
 * splitting a date difference into a Duration, reverse geocoding, vibration plus tone alerts,
 * bitmap scaling and byte-count formatting. Geocoding and tone errors are logged to Crashlytics
 * rather than thrown.
 */
package com.brivaza.angel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.crashlytics.android.Crashlytics;

import java.util.Date;
import java.util.List;

import org.bytedeco.opencv.opencv_core.Scalar;

public class AppUtils {

    public static float feetToMeters(float feet) {
        return feet * 0.3048F;
    }

    public static float feetToInches(float feet) {
        return feet * 12;
    }

    /**
     * A mile is 63,360 inches (5280 × 12).
     */
    public static float inchesToMiles(float inches) {
        return inches / 63360;
    }

    public static float inchesToFeet(float inches) {
        return inches / 12;
    }

    /**
     * The conversion chains through miles: 63,360 inches → 1 mile → 1.60934 km.
     */
    public static float inchesToKilometers(float inches) {
        return milesToKilometers(inchesToMiles(inches));
    }

    public static float milesToKilometers(float miles) {
        return miles * 1.60934F;
    }

    public static float milesToFeet(float miles) {
        return miles * 5280;
    }

    public static float kilometersToMeters(float kilometers) {
        return kilometers * 1000;
    }

    /**
     * A missing "#" is added, and only 6 or 8 hex digits are accepted. Color.parseColor reads 8
     * digits as AARRGGBB, and the channels are returned in R, G, B, A order, so "80FF0000" becomes
     * Scalar(255, 0, 0, 128).
     */
    public static Scalar parseHexColor(String hex) {
        if (!hex.startsWith("#"))
            hex = "#" + hex;
        if (hex.length() != 7 && hex.length() != 9) {
            throw new IllegalArgumentException("Hex code must be of length 6 or 8 characters.");
        }

        int color = Color.parseColor(hex);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);
        return new Scalar(r, g, b, a);
    }

    /**
     * Days are the whole-day count, hours wrap at 24 and minutes wrap at 60. For example,
     * 90,061,000 ms gives 1 day, 1 hour and 1 minute. A difference of zero or less gives all
     * zeros.
     */
    public static Duration durationBetween(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();
        long diffMillis = diff % (60 * 1000);
        long diffSeconds = diffMillis / 1000;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        Duration interval = new Duration();
        // only filled in when the end is after the start
        if (diff > 0) {
            interval.days = diffDays;
            interval.hours = diffHours;
            interval.minutes = diffMinutes;
        } else {
            interval.days = 0;
            interval.hours = 0;
            interval.minutes = 0;
        }

        return interval;
    }

    /**
     * Returns the first line of the geocoder's first result. Any exception, including one caused
     * by an empty result list, is logged and ends in null.
     */
    public static String getAddressLine(Context context, double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            Address address = addresses.isEmpty() ? null : addresses.get(0);
            return address.getAddressLine(0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * VibrationEffect exists from API 26, and older devices use the long overload. The 500 ms tone
     * at volume 90 is released on the main looper once it has finished playing.
     */
    public static void vibrateAndBeepLong(Context context) {
        Vibrator vibratorService = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibratorService.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibratorService.vibrate(250);
        }

        try {
            ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, 90);
            toneGen.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 500);
            new Handler(Looper.getMainLooper()).postDelayed(toneGen::release, 500);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Matches vibrateAndBeepLong except for the shorter 200 ms tone at volume 75, released after
     * 200 ms.
     */
    public static void vibrateAndBeepShort(Context context) {
        Vibrator vibratorService = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibratorService.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibratorService.vibrate(250);
        }

        try {
            ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, 75);
            toneGen.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 200);
            new Handler(Looper.getMainLooper()).postDelayed(toneGen::release, 200);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Width and height scale independently, so aspect ratio is not kept. For example, 200×100
     * scaled to 100×100 uses ratios 0.5 and 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmap, scaleMatrix, new Paint());
        return scaledBitmap;
    }

    /**
     * Divides by 1024 at most twice with integer truncation, so anything from 1 MB up stays in MB.
     * For example, 1,500,000,000 bytes → 1,464,843 KB → "1,430 MB", and 512 stays "512" with no
     * unit.
     */
    public static String formatBytes(long bytes) {
        final String[] units = new String[] { " KB", " MB" };
        String suffix = null;
        if (bytes >= 1024) {
            suffix = units[0];
            bytes /= 1024;
            if (bytes >= 1024) {
                suffix = units[1];
                bytes /= 1024;
            }
        }
        StringBuilder buf = new StringBuilder(Long.toString(bytes));
        // The comma position steps back three digits from the right: "1234567" gets a comma at
        // index 4 and then at index 1, giving "1,234,567".
        int endIndex = buf.length() - 3;
        while (endIndex > 0) {
            buf.insert(endIndex, ',');
            endIndex -= 3;
        }
        if (suffix != null) {
            buf.append(suffix);
        }
        return buf.toString();
    }
}
