/*
 * Carries a frame's width, height, depth, timestamp and quarter-turn rotation as an Android
 * parcelable value. All fields are fixed at construction. getRotationMatrix derives a transform
 * from them, and writeToParcel writes all five fields under numbered ids.
 */
package app.codec.proto;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Frame
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Frame> CREATOR = new FrameCreator();
    public final int width, height, rotation;
    public final long timestamp;
    private final int depth;

    public Frame(int width, int height, int depth, long timestamp, int rotation) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.timestamp = timestamp;
        this.rotation = rotation;
    }

    // Rotates about the frame centre; odd quarter turns swap width and height
    public final Matrix getRotationMatrix() {
        // Rotation 0 returns null rather than an identity matrix, so callers must check for null.
        if (this.rotation == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(-this.width / 2.0f, -this.height / 2.0f);
        matrix.postRotate(this.rotation * 90);
        int swapped;
        if (this.rotation % 2 != 0) {
            swapped = 1;
        } else {
            swapped = 0;
        }
        // For 640x480 with rotation 1, corner (0,0) moves to (-320,-240), then rotates to
        // (240,-320), then shifts by (240,320) to (480,0), which lies inside the swapped 480x640
        // frame.
        matrix.postTranslate((swapped != 0 ? this.height : this.width) / 2.0f, (swapped != 0 ? this.width : this.height) / 2.0f);
        return matrix;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The flags argument is overwritten with the header start position, which
        // finishObjectHeader needs in order to write the object's length.
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.width);
        SafeParcelWriter.writeInt(parcel, 2, this.height);
        SafeParcelWriter.writeInt(parcel, 3, this.depth);
        SafeParcelWriter.writeLong(parcel, 4, this.timestamp);
        SafeParcelWriter.writeInt(parcel, 5, this.rotation);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
