/*
 * Keeps an order-n matrix as n row Vectors made in the constructor; the rows array entries are
 * never reassigned after that, and later operations work through those same row objects.
 */
package com.brivaza.angel;

/**
 * Square matrix stored as row Vectors. setValue(x, y) and getValue(i, j) take the row first and
 * the column second.
 */
class SquareMatrix {
	private Vector rows[];
	
	SquareMatrix(int order) {
		rows = new Vector[order];
		for (int i = 0; i < order; i++)
			rows[i] = new Vector(order);
	}

	Vector getRow(int num) {
		return rows[num];
	}
	
	void copyFrom(SquareMatrix source) {
		// Runs for this matrix's size, so source needs at least that many rows; each row goes
		// through setRow.
		for (int i = 0; i < size(); i++)
			setRow(i, source.getRow(i));
	}
	
	@Override
	public String toString() {
		String s = "{";
		for (int i = 0; i < size(); i++)
			s += (i == 0 ? "" : ",") + getRow(i);
		return s + "}";
	}

	double getValue(int i, int j) {
		return getRow(i).getValue(j);
	}
	
	void setIdentity() {
		// Argument order doesn't matter here since the identity is symmetric.
		for (int y = 0; y < size(); y++)
			for(int x = 0; x < size(); x++)
				setValue(x, y, x == y ? 1 : 0);
	}
	
	int size() {
		return rows.length;
	}
	
	/**
	 * The product is built in a temporary matrix so that this matrix's values are not overwritten
	 * mid-computation. The result is this = this × t, and t must have the same order.
	 */
	void multiply(SquareMatrix t) {
		SquareMatrix r = new SquareMatrix(size());

		for (int y = 0; y < size(); y++)
			for (int x = 0; x < size(); x++) {
				double sum = 0;
				// Entry (x, y) is row x of this times column y of t, e.g. for order 2, r(0,1) =
				// a00*t01 + a01*t11.
				for (int k = 0; k < size(); k++)
					sum += getValue(x, k) * t.getValue(k, y);
				r.setValue(x, y, sum);
			}

		copyFrom(r);
	}

	void setValue(int x, int y, double value) {
		rows[x].setValue(y, value);
	}
	
	void setRow(int num, Vector row) {
		rows[num].copyFrom(row);
	}	
}
