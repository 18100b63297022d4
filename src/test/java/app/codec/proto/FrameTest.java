/*
 * Tests Frame's rotation matrix and its Parcel round trip under Robolectric.
 */
package app.codec.proto;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameTest {

    @Test
    public void rotationMatrixTurnsAboutTheCentreAndSwapsSidesOnOddQuarterTurns() {
        // Rotation 0 gives no matrix at all.
        assertNull(new Frame(640, 480, 0, 0, 0).getRotationMatrix());
        float[] corners = {0, 0, 640, 480};
        new Frame(640, 480, 0, 0, 1).getRotationMatrix().mapPoints(corners);
        // A quarter turn sends the corners (0,0) and (640,480) to (480,0) and (0,640), so width
        // and height swap.
        assertArrayEquals(new float[] {480, 0, 0, 640}, corners, 1e-3f);
        corners = new float[] {0, 0, 640, 480};
        new Frame(640, 480, 0, 0, 2).getRotationMatrix().mapPoints(corners);
        // A half turn about the centre swaps the two corners.
        assertArrayEquals(new float[] {640, 480, 0, 0}, corners, 1e-3f);
    }

    @Test
    public void parcelRoundTripKeepsTheFrame() {
        Parcel parcel = Parcel.obtain();
        new Frame(640, 480, 3, 123456789L, 3).writeToParcel(parcel, 0);
        // Reading must start from the beginning, and writing left the position at the end.
        parcel.setDataPosition(0);
        Frame frame = Frame.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(640, frame.width);
        assertEquals(480, frame.height);
        assertEquals(123456789L, frame.timestamp);
        assertEquals(3, frame.rotation);
    }
}
