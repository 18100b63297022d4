/*
 * Four rotation constants, each carrying a number from 0 to 3 that getNumber returns, plus a
 * toString showing the class name, identity hash, number and name.
 */
package app.codec.proto;

public enum Rotation implements NumberedEnum {
    ROTATION_0(0),
    ROTATION_90(1),
    ROTATION_180(2),
    ROTATION_270(3);

    private final int number;

    static {
        // Constructs a RotationMap when the enum class initializes, and the object is not kept.
        new RotationMap();
    }

    private Rotation(int value) {
        this.number = value;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    @Override
    public final String toString() {
        // Example: ROTATION_90 prints its identity hash in hex, then number=1 name=ROTATION_90.
        return "<" + Rotation.class.getName() + "@"
                + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number
                + " name=" + name() + ">";
    }
}
