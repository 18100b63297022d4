/*
 * Draws a face on a SurfaceView from a bit-flag state that UI calls change and render reads once
 * per frame. Face and alert calls go through the synchronized set, which first applies any clear
 * asked for by clearAlert, then swaps the paired direction bits and unhides the face. The static
 * layoutMode, shared by every instance, decides whether frames are transparent; restoreLayout
 * passes it to the render thread, which exists only between surfaceCreated and surfaceDestroyed.
 */
package com.brivaza.angel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The avatar: a face (head, eyes, mouth) that a RenderThread draws while the surface lives. The
 * state is a set of flags; the face turns towards the side the driver's face is on, closes its
 * eyes, opens its mouth while speaking and turns red while alerted.
 */
public class AlertController extends SurfaceView implements SurfaceHolder.Callback {

    public static final int INITIAL_STATE = 0;
    /**
     * Single bits OR-ed into state, e.g. LEFT | CLOSED | SPEAK = 1 + 16 + 32 = 49; set keeps at
     * most one of LEFT and RIGHT and one of UP and DOWN.
     */
    static final int LEFT = 1, RIGHT = 2, UP = 4, DOWN = 8, CLOSED = 16, SPEAK = 32, ALERT = 64;

    /** 0 beside the dashboard, 1 widget over other apps (transparent), 2 full screen, 3 menu, 4 dash. */
    public static int layoutMode = 0;

    private volatile int state = INITIAL_STATE;
    private volatile boolean resetPending, hidden;
    private RenderThread thread;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlertController(Context context) {
        this(context, null);
    }

    public AlertController(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * On sets the mode outright; off resets to 0 only if that mode is the current one, e.g.
     * setMenuMode(false) while in mode 2 leaves 2.
     */
    private static void mode(int m, boolean on) {
        if (on) layoutMode = m;
        else if (layoutMode == m) layoutMode = 0;
    }

    public void setWidgetMode(boolean on) { mode(1, on); }
    public void setFullScreenMode(boolean on) { mode(2, on); }
    public void setMenuMode(boolean on) { mode(3, on); }
    public void setDashMode(boolean on) { mode(4, on); }

    /** Applies the layout mode to the frames: a widget over other apps has no background. */
    public void restoreLayout() {
        if (thread != null) thread.setTransparent(layoutMode == 1);
    }

    public void resetLayout() {
        layoutMode = 0;
    }

    public void refreshLayout() {
        requestLayout();
        restoreLayout();
    }

    /** Shows the face again, from INITIAL_STATE. */
    public void refreshDisplay() {
        hidden = false;
        // clearAlert only marks the reset; state returns to INITIAL_STATE on the next set call,
        // and render draws the old state until then.
        clearAlert();
    }

    /** The avatar has no gauge of its own; the render thread redraws every frame. */
    public void refreshSpeedGauge() {
        postInvalidate();
    }

    public boolean needsReset() { return resetPending; }
    public void setState(int state) { this.state = state; }
    public void reset() { resetPending = false; }
    public void clearAlert() { resetPending = true; }
    public void hideAlert() { hidden = true; }

    /** A state set after clearAlert stands: the pending clear is applied first. */
    private synchronized void set(int clear, int add) {
        if (resetPending) {
            state = INITIAL_STATE;
            resetPending = false;
        }
        // Clear bits go before add bits, e.g. LEFT | SPEAK (33) then onFaceRight: 33 & ~3 = 32,
        // then | 2 = 34.
        state = state & ~clear | add;
        hidden = false;
    }

    /**
     * None of these remove SPEAK, CLOSED or ALERT; only a pending clear or setState does.
     */
    public void onSpeakStart() { set(0, SPEAK); }
    public void onCloseEyes() { set(0, CLOSED); }
    public void onFaceLeft() { set(LEFT | RIGHT, LEFT); }
    public void onFaceRight() { set(LEFT | RIGHT, RIGHT); }
    public void onFaceUp() { set(UP | DOWN, UP); }
    public void onFaceDown() { set(UP | DOWN, DOWN); }
    public void onFaceLeftAlert() { set(LEFT | RIGHT, LEFT | ALERT); }
    public void onFaceRightAlert() { set(LEFT | RIGHT, RIGHT | ALERT); }

    private static double turn(int s, int plus, int minus) {
        // 0.6 for the plus flag, -0.6 for the minus flag, 0 for neither; plus wins when both are
        // set, which only setState can produce.
        return (s & plus) != 0 ? 0.6 : (s & minus) != 0 ? -0.6 : 0;
    }

    /** Head space: unit sphere, x right, y down, z towards the viewer. */
    private static Vector4 at(TransformMatrix m, double x, double y, double z) {
        Vector4 p = new Vector4();
        p.setPosition(x, y, z);
        p.transform(m);
        return p;
    }

    public void render(Canvas c) {
        if (hidden) return;
        // Read once so the whole frame comes from one state even if another thread changes it
        // mid-draw.
        int s = state;
        // Radius is 40% of the shorter side, e.g. 200 on a 500 by 800 canvas.
        float r = Math.min(c.getWidth(), c.getHeight()) * 0.4f;
        TransformMatrix m = new TransformMatrix();
        m.translate(c.getWidth() / 2.0, c.getHeight() / 2.0, 0);
        m.scale(r, r, r);
        m.rotateY(turn(s, RIGHT, LEFT));
        m.rotateX(turn(s, UP, DOWN));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(((s & ALERT) != 0 ? new ArgbColor(220, 40, 40) : new ArgbColor(120, 200, 140)).getArgb());
        Vector4 head = at(m, 0, 0, 0);
        // The head disc keeps radius r whatever the turn; only its centre comes from the
        // transform.
        c.drawCircle((float) head.getValue(0), (float) head.getValue(1), r, paint);
        paint.setStrokeWidth(r * 0.08f);
        for (int side = -1; side <= 1; side += 2) {
            Vector4 eye = at(m, side * 0.38, -0.25, 0.9);
            float x = (float) eye.getValue(0), y = (float) eye.getValue(1);
            paint.setColor(new ArgbColor(255, 255, 255).getArgb());
            if ((s & CLOSED) != 0) {
                paint.setColor(new ArgbColor(30, 30, 30).getArgb());
                c.drawLine(x - r * 0.18f, y, x + r * 0.18f, y, paint);
            } else {
                c.drawCircle(x, y, r * 0.18f, paint);
                paint.setColor(new ArgbColor(30, 30, 30).getArgb());
                c.drawCircle(x, y, r * 0.08f, paint);
            }
        }
        Vector4 mouth = at(m, 0, 0.45, 0.9);
        float x = (float) mouth.getValue(0), y = (float) mouth.getValue(1);
        if ((s & SPEAK) != 0) c.drawOval(new RectF(x - r * 0.3f, y - r * 0.18f, x + r * 0.3f, y + r * 0.18f), paint);
        else c.drawLine(x - r * 0.3f, y, x + r * 0.3f, y, paint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        thread = new RenderThread(holder, this);
        restoreLayout();
        thread.setRunning(true);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        thread.setRunning(false);
        try {
            // Waits for the render thread to end before the surface goes; an interrupt only ends
            // the wait early.
            thread.join();
        } catch (InterruptedException e) {
        }
        thread = null;
    }
}
