/*
 * Drawing loop for a SurfaceHolder. While running is true, each frame locks the canvas, clears it
 * or fills it with a dark rectangle, renders the AlertController, then sleeps frameDelay
 * milliseconds before the canvas is posted. The caller calls setRunning(true) before starting the
 * thread and stops it with setRunning(false), which the loop checks once per frame.
 */
package com.brivaza.angel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import com.crashlytics.android.Crashlytics;

//нить которая постоянно перерисовывает экран
public class RenderThread extends Thread{
    /**
     * Frame delays in milliseconds; frameDelay is static, so changing it affects every render
     * thread at once.
     */
    public static long shortDelay=10;
    public static long longDelay=20;
    public static long frameDelay=shortDelay;

    private SurfaceHolder holder;
    private AlertController scene;
    /**
     * Volatile so that a flag set from another thread is seen by the loop.
     */
    private volatile boolean running = false;
    boolean transparent=false;
    boolean invisible=false;

    public void setInvisible(boolean v){
        invisible=v;
    }
    public RenderThread(SurfaceHolder holder, AlertController scene) {
        this.holder = holder;
        this.scene = scene;
    }



    public void setRunning(boolean run) {
        running = run;
    }
    public void setTransparent(boolean s) {
        transparent=s;
    }
    public void setPaused(boolean run) {
    }

    @Override
    public void run() {
         Canvas c;
        while (running) {

            c = null;
            try {
                c = holder.lockCanvas(null);
                synchronized (holder) {
                    Paint p = new Paint();
                    Paint p2 = new Paint();
                    p.setColor(new ArgbColor(25,25,25).getArgb());
                    p2.setColor(new ArgbColor(255,255,255).getArgb());
                    p.setStyle(Paint.Style.FILL);

                    // invisible and transparent both clear the canvas to full transparency; the
                    // dark background is drawn only when neither is set.
                    if(invisible)
                        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    else if(transparent)
                        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    else
                        c.drawRect(0,0,c.getWidth(), c.getHeight(), p);


                    // The reset runs before render within the same frame, so a scene that asked
                    // for a reset is drawn from INITIAL_STATE. It holds the scene's lock, so a
                    // state set meanwhile is not wiped.
                    synchronized (scene) {
                        if(scene.needsReset()){
                                scene.setState(AlertController.INITIAL_STATE);
                                scene.reset();
                        }
                    }
                    scene.render(c);
                    try {
                        // The sleep happens while the canvas is still locked, so each frame is
                        // posted only after the delay.
                        Thread.sleep(frameDelay);
                    } catch (InterruptedException e) {
                    }
                }
            } catch(Exception e){

                // An exception is reported and the loop goes on to the next frame; the finally
                // block still posts the canvas if it was locked.
                Crashlytics.logException(e);
            }
        finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
        }
    }
}
