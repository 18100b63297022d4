/*
 * Makes one-dimensional gradient noise: noise maps x to a lattice cell, looks up a random gradient
 * for each end of the cell through a shuffled permutation table, and blends the two with a
 * smoothstep weight. The shared static tables come from an unseeded Random, which fills them at
 * class load and again on the first noise call, so values differ between runs.
 */
package com.brivaza.angel.util2;

public final class PerlinNoise {

	private static final int BASIS_ARRAY_SIZE = 0x100;
	private static final int BASIS_SIZE_MASK = 0xff;
	private static final int N = 0x1000;

	private static int[] p = new int[BASIS_ARRAY_SIZE + BASIS_ARRAY_SIZE + 2];
	private static double[][] g3 = new double[BASIS_ARRAY_SIZE + BASIS_ARRAY_SIZE + 2][3];
	private static double[][] g2 = new double[BASIS_ARRAY_SIZE + BASIS_ARRAY_SIZE + 2][2];
	private static double[] g1 = new double[BASIS_ARRAY_SIZE + BASIS_ARRAY_SIZE + 2];

	private static int initialized = 1;

	// The tables are filled here and filled again on the first noise call.
	static {
		initTables();
		Math.log(0.5);
	}

	public static double noise(double x) {
		// Adding 4096 keeps t non-negative for x >= -4096, so the int cast acts as floor. For
		// example, x = 1.25 gives t = 4097.25, bx0 = 1, bx1 = 2, rx0 = 0.25 and rx1 = -0.75.
		double t = x + N;
		int bx0 = ((int) t) & BASIS_SIZE_MASK;
		int bx1 = (bx0 + 1) & BASIS_SIZE_MASK;
		double rx0 = t - (int) t;
		double rx1 = rx0 - 1.0;

		if (initialized == 1) {
			initialized = 0;
			initTables();
		}

		// fade(0.25) = 0.15625; at an integer x, rx0 = 0 makes u = 0, so the noise is 0 there.
		double sx = fade(rx0);

		double u = rx0 * g1[p[bx0]];
		double v = rx1 * g1[p[bx1]];

		return lerp(sx, u, v);
	}

	private static void initTables() {

		java.util.Random r = new java.util.Random();
		int i = 0;
		do {
			p[i] = i;

			long lValue = r.nextLong() & BASIS_SIZE_MASK;
			double d = lValue;

			// d runs from 0 to 255, so g1 lies in [-1, 0.9921875].
			g1[i] = (d / BASIS_ARRAY_SIZE) * 2 - 1;

			for (int j = 0; j < 2; j++) {
				// The remainder keeps the sign of nextLong, so each component spans -767..255 over
				// 256 before normalization.
				long lVal = (r.nextLong() % (BASIS_ARRAY_SIZE * 2)) - BASIS_ARRAY_SIZE;
				g2[i][j] = lVal / (double) BASIS_ARRAY_SIZE;
			}
			normalize2(g2[i]);

			for (int j = 0; j < 3; j++) {
				long v = (r.nextLong() % (BASIS_ARRAY_SIZE * 2)) - BASIS_ARRAY_SIZE;
				g3[i][j] = v / (double) BASIS_ARRAY_SIZE;
			}
			normalize3(g3[i]);
		} while (++i < BASIS_ARRAY_SIZE);

		// Shuffle the permutation table, from its last entry down.
		i--;
		do {
			int k = p[i];
			int j;

			long pp = r.nextLong();
			j = (int) (pp & BASIS_SIZE_MASK);
			p[i] = p[j];
			p[j] = k;
		} while (--i > 0);

		// Duplicate the first entries into the upper half of every table.
		for (i = 0; i < BASIS_ARRAY_SIZE + 2; i++) {
			// i reaches 257, so entries 256 and 257 are read after this loop has written them,
			// which gives p[512] = p[0] and p[513] = p[1].
			p[BASIS_ARRAY_SIZE + i] = p[i];
			g1[BASIS_ARRAY_SIZE + i] = g1[i];
			for (int j = 0; j < 2; j++)
				g2[BASIS_ARRAY_SIZE + i][j] = g2[i][j];
			for (int j = 0; j < 3; j++)
				g3[BASIS_ARRAY_SIZE + i][j] = g3[i][j];
		}
	}

	private static void normalize2(double[] v) {
		double s = Math.sqrt(v[0] * v[0] + v[1] * v[1]);
		v[0] = v[0] / s;
		v[1] = v[1] / s;
	}

	private static void normalize3(double[] v) {
		double s = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		v[0] = v[0] / s;
		v[1] = v[1] / s;
		v[2] = v[2] / s;
	}

	public static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	private static double fade(double t) {
		// Equals 3t^2 - 2t^3, which is 0 at 0 and 1 at 1 and has zero slope at both ends.
		return t * t * (3.0 - 2.0 * t);
	}
}
