// Stands in for the speed gauge view: draws a round gauge (background circle, low, medium and high
// arcs, marks, needle, centre circle, speed text) in the set colours; b(speed) moves the needle,
// held within 0 and the max speed. The screen shows the unit itself.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxSpeed = 100f, speed;
    private int speedTextColor = Color.BLACK, backgroundCircleColor = Color.WHITE,
            lowSpeedColor = Color.GREEN, mediumSpeedColor = Color.YELLOW, highSpeedColor = Color.RED,
            centerCircleColor = Color.DKGRAY, indicatorColor = Color.RED, markColor = Color.WHITE;
    private boolean withIndicatorLight;

    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value is taken here, even zero or negative; the gauge library throws unless the max
     * speed is above the min speed.
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        b(speed);
    }

    public void b(float speed) {
        this.speed = Math.max(0f, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setSpeedTextColor(int c) { speedTextColor = c; invalidate(); }
    public void setBackgroundCircleColor(int c) { backgroundCircleColor = c; invalidate(); }
    public void setLowSpeedColor(int c) { lowSpeedColor = c; invalidate(); }
    public void setMediumSpeedColor(int c) { mediumSpeedColor = c; invalidate(); }
    public void setHighSpeedColor(int c) { highSpeedColor = c; invalidate(); }
    public void setWithIndicatorLight(boolean on) { withIndicatorLight = on; invalidate(); }
    // No unit label is drawn and the needle never trembles here.
    public void setUnitTextColor(int c) { }
    public void setWithTremble(boolean on) { }
    public void setCenterCircleColor(int c) { centerCircleColor = c; invalidate(); }
    public void setIndicatorColor(int c) { indicatorColor = c; invalidate(); }
    public void setMarkColor(int c) { markColor = c; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        if (r <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundCircleColor);
        canvas.drawCircle(cx, cy, r, paint);
        // The dial sweeps 270 degrees from lower left (135) clockwise, in three equal bands.
        float w = r / 10f;
        RectF arc = new RectF(cx - r + w, cy - r + w, cx + r - w, cy + r - w);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(w);
        int[] bands = {lowSpeedColor, mediumSpeedColor, highSpeedColor};
        for (int i = 0; i < 3; i++) {
            paint.setColor(bands[i]);
            canvas.drawArc(arc, 135 + 90 * i, 90, false, paint);
        }
        paint.setColor(markColor);
        paint.setStrokeWidth(w / 4);
        for (int i = 0; i <= 10; i++) {
            double a = Math.toRadians(135 + 27 * i);
            canvas.drawLine(cx + (float) Math.cos(a) * (r - 2 * w), cy + (float) Math.sin(a) * (r - 2 * w),
                    cx + (float) Math.cos(a) * (r - 3 * w), cy + (float) Math.sin(a) * (r - 3 * w), paint);
        }
        double a = Math.toRadians(135 + 270 * speed / maxSpeed);
        float nx = cx + (float) Math.cos(a) * (r - 2 * w), ny = cy + (float) Math.sin(a) * (r - 2 * w);
        paint.setColor(indicatorColor);
        if (withIndicatorLight) {
            paint.setAlpha(80);
            paint.setStrokeWidth(w);
            canvas.drawLine(cx, cy, nx, ny, paint);
            paint.setAlpha(255);
        }
        paint.setStrokeWidth(w / 3);
        canvas.drawLine(cx, cy, nx, ny, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerCircleColor);
        canvas.drawCircle(cx, cy, w, paint);
        paint.setColor(speedTextColor);
        paint.setTextSize(r / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) speed), cx, cy + r / 2, paint);
    }
}
