/*
 * Keeps a set of graphics that any thread may add to or remove from, and draws them on the UI
 * thread. setPreviewSize records the camera frame size; each onDraw then recomputes the
 * view-to-preview ratios that the graphics' scale and translate helpers read while drawing. The
 * set's own lock is held both for changes and across the draw loop, and every change posts a
 * redraw.
 */
package com.brivaza.vision.driver.camera2.others;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A view drawn over the camera preview that draws its graphics, scaled from the camera's preview
 * size to the view's size. A graphic added twice is drawn once.
 */
public class GraphicOverlayExtended extends View {
    /**
     * Insertion-ordered, so graphics are drawn in the order they were first added, and later ones
     * paint over earlier ones.
     */
    private final Set<Graphic> graphics = new LinkedHashSet<>();
    private int previewWidth, previewHeight;
    private float widthScale = 1.0f, heightScale = 1.0f;

    /** Something drawn on the overlay, in preview coordinates that translate/scale map to the view. */
    public abstract static class Graphic {
        private final GraphicOverlayExtended overlay;

        public Graphic(GraphicOverlayExtended overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScale;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScale;
        }

        /**
         * Maps a preview x to view pixels by scaling alone; no offset is added.
         */
        public float translateX(float x) {
            return scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlayExtended(Context context) {
        this(context, null);
    }

    public GraphicOverlayExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(Graphic graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /** The size of the camera frames the graphics' coordinates refer to. */
    void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            // With no preview size yet, the ratios keep their last values, which start at 1. For a
            // 640x480 preview in a 1280x720 view, widthScale is 2 and heightScale is 1.5.
            if (previewWidth > 0 && previewHeight > 0) {
                widthScale = getWidth() / (float) previewWidth;
                heightScale = getHeight() / (float) previewHeight;
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
