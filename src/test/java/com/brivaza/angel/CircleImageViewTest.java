/*
 * Inflates the profile layout and draws its CircleImageView into a 96 by 96 bitmap under native
 * graphics. It checks the layout's border attributes, that pixels outside the circle stay
 * transparent, and that a plain view with no border fills to the edge. It also checks that a
 * non-bitmap drawable is drawn and that, of the two scale types tried, only CENTER_CROP is
 * accepted.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleImageViewTest {

    @Test
    public void profilePhotoIsARoundImageWithTheLayoutsBorder() {
        View profile = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_profile, null);
        CircleImageView photo = profile.findViewById(R.id.profilephoto);
        assertEquals(2, photo.getBorderWidth());
        assertEquals(0xFF2E7D32, photo.getBorderColor());

        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        photo.setImageBitmap(red);
        photo.layout(0, 0, 96, 96);
        Bitmap out = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(out));
        // The centre pixel shows the image, and (48, 1) lies in the 2-pixel border at the top of
        // the circle. (3, 3) is a corner outside the circle, so it stays transparent.
        assertEquals(Color.RED, out.getPixel(48, 48));
        assertEquals(0xFF2E7D32, out.getPixel(48, 1));
        assertEquals(0, out.getPixel(3, 3));

        CircleImageView plain = new CircleImageView(RuntimeEnvironment.getApplication());
        plain.setImageBitmap(red);
        plain.layout(0, 0, 96, 96);
        // The same out bitmap is reused, and since the plain view has no border, the image reaches
        // the top edge at (48, 1).
        plain.draw(new Canvas(out));
        assertEquals(Color.RED, out.getPixel(48, 1));
        GradientDrawable blue = new GradientDrawable();
        blue.setColor(Color.BLUE);
        plain.setImageDrawable(blue);
        plain.draw(new Canvas(out));
        assertEquals(Color.BLUE, out.getPixel(48, 48));

        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FIT_XY is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> photo.setScaleType(ImageView.ScaleType.FIT_XY));
    }
}
