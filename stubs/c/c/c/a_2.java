// Stands in for a map service's speed-limit settings: a is the minimum match score a posted limit
// needs to be reported.
package c.c.c;

public class a_2 {
    public static final float a = 0.5f;
}
