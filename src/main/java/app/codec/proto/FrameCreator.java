/*
 * Rebuilds a Frame by reading tagged fields until the parcel reaches the object's end; ids 1 to 5
 * fill width, height, depth, timestamp and rotation, any other id is skipped by its size, and a
 * field never seen stays 0.
 */
package app.codec.proto;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads back the Frame that Frame.writeToParcel wrote through SafeParcelWriter. */
final class FrameCreator implements Parcelable.Creator<Frame> {
    @Override
    public Frame createFromParcel(Parcel parcel) {
        parcel.readInt(); // object header
        // The length counts from just past itself, so it is added to the position after it is
        // read.
        int end = parcel.readInt() + parcel.dataPosition();
        int width = 0, height = 0, depth = 0, rotation = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt(); // field size << 16 | field id
            switch (header & 0xFFFF) {
                case 1: width = parcel.readInt(); break;
                case 2: height = parcel.readInt(); break;
                case 3: depth = parcel.readInt(); break;
                case 4: timestamp = parcel.readLong(); break;
                case 5: rotation = parcel.readInt(); break;
                default: parcel.setDataPosition(parcel.dataPosition() + (header >>> 16));
            }
        }
        return new Frame(width, height, depth, timestamp, rotation);
    }

    @Override
    public Frame[] newArray(int size) {
        return new Frame[size];
    }
}
