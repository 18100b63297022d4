/*
 * Checks PerlinNoise's one-dimensional noise and its lerp helper.
 */
package com.brivaza.angel.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PerlinNoiseTest {

    @Test
    public void noiseIsZeroOnTheLatticeAndBounded() {
        // Integer inputs, negative ones included, sit on the lattice where noise is 0; the 0.37
        // step then samples points between them, which must stay within -1 to 1.
        for (int x = -5; x <= 300; x++)
            assertEquals(0.0, PerlinNoise.noise(x), 1e-12);
        for (double x = -3; x < 260; x += 0.37) {
            double n = PerlinNoise.noise(x);
            assertTrue(n >= -1 && n <= 1);
        }
    }

    @Test
    public void lerpInterpolates() {
        // lerp(t, a, b) is a + t(b - a), so t = 0.5 between 2 and 6 gives 4.
        assertEquals(2.0, PerlinNoise.lerp(0, 2, 6), 0);
        assertEquals(4.0, PerlinNoise.lerp(0.5, 2, 6), 0);
        assertEquals(6.0, PerlinNoise.lerp(1, 2, 6), 0);
    }
}
