/*
 * Drives AlertController's drawing through a SurfaceHolder proxy that draws into a bitmap. It
 * checks that each face state draws a face unlike all the others and that clearAlert returns to
 * the first face. A voice command then closes the eyes, and hideAlert leaves only the background
 * colour. frame() and the proxy share frames and shown under the test instance's monitor.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.brivaza.LocalHost;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalHost.SignedInApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
    /**
     * Every frame is drawn into this one bitmap, and shown holds a copy taken at each post.
     */
    private final Bitmap screen = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
    private Bitmap shown;
    private int frames;

    /** A whole frame the render thread posted after now. */
    private synchronized Bitmap frame() throws InterruptedException {
        // Waits for two posts, not one, because the first may have begun before the state changed.
        // Only the second is known to be drawn wholly after the change, and the proxy's notifyAll
        // wakes this wait.
        for (int until = frames + 2; frames < until; ) wait();
        return shown;
    }

    @Test
    public void eachStateDrawsItsOwnFace() throws Exception {
        AlertController avatar = new AlertController(RuntimeEnvironment.getApplication());
        // The surface the platform would give: frames are drawn into the screen bitmap.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) return new Canvas(screen);
                    // Inside the lambda, this is the test instance, so this lock and notifyAll
                    // pair with frame()'s synchronized wait.
                    if (method.getName().equals("unlockCanvasAndPost")) synchronized (this) {
                        // Takes a copy because the render thread keeps drawing into screen.
                        shown = screen.copy(Bitmap.Config.ARGB_8888, false);
                        frames++;
                        notifyAll();
                    }
                    return null;
                });
        avatar.surfaceCreated(holder);
        List<Bitmap> faces = new ArrayList<>();
        faces.add(frame());
        for (Runnable state : new Runnable[] {avatar::onFaceLeft, avatar::onFaceRight, avatar::onFaceUp,
                avatar::onFaceDown, avatar::onCloseEyes, avatar::onSpeakStart, avatar::onFaceLeftAlert,
                avatar::onFaceRightAlert}) {
            state.run();
            Bitmap face = frame();
            for (Bitmap other : faces) assertFalse(face.sameAs(other));
            faces.add(face);
            avatar.clearAlert();
            // After clearAlert the face must equal the first frame again, so each state is checked
            // from the same starting face.
            assertTrue(frame().sameAs(faces.get(0)));
        }
        // "close your eyes" clears the alert, then closes the eyes: they stay closed
        ReflectionHelpers.setStaticField(AKA.class, "alertController", avatar);
        ((AKA) RuntimeEnvironment.getApplication()).onResults(VoiceTest.results("hey angel close your eyes"));
        // faces.get(5) is the onCloseEyes face, the sixth one added. Two frames in a row must show
        // it, which means the eyes stay closed.
        assertTrue(frame().sameAs(faces.get(5)));
        assertTrue(frame().sameAs(faces.get(5)));
        avatar.hideAlert();
        Bitmap background = screen.copy(Bitmap.Config.ARGB_8888, true);
        // After hideAlert the whole frame is the rgb(25, 25, 25) fill.
        background.eraseColor(Color.rgb(25, 25, 25));
        assertTrue(frame().sameAs(background));
        avatar.surfaceDestroyed(holder);
    }
}
