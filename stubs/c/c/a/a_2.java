// Stands in for a sensor helper library's g-force reading: a(x, y, z) is the total g-force of an
// accelerometer reading, sqrt(x^2 + y^2 + z^2) / 9.80665.
package c.c.a;

public class a_2 {
    public static float a(float x, float y, float z) {
        return (float) (Math.sqrt(x * x + y * y + z * z) / 9.80665);
    }
}
