/*
 * Keeps a fixed-size array of doubles and multiplies it in place by a square matrix, with result i
 * the sum over j of m.getValue(i, j) times value j.
 */
package com.brivaza.angel;

public class Vector {
	private double[] values;
	
	Vector(int size) {
		values = new double[size];
	}

	double getValue(int index) {
		return values[index];
	}
	
	@Override
	public String toString() {
		String res = "{";
		
		for (int i = 0; i < this.size(); i++) {
			res += (i == 0 ? "" : ",") + this.getValue(i);
		}
		
		res += "}";
		return res;
	}
	
	void setValue(int index, double value) {
		values[index] = value;
	}
	
	void copyFrom(Vector src) {
		for (int i = 0; i < this.size(); i++) {
			this.setValue(i, src.getValue(i));
		}
	}
	
	int size() {
		return values.length;
	}
	
	void transform(SquareMatrix m) {
		// Results go to a scratch vector because later rows still read the old values.
		Vector temp = new Vector(this.size());
		for (int i = 0; i < this.size(); i++) {
			double tot = 0;
			for (int j = 0; j < this.size(); j++) {
				tot += m.getValue(i, j) * this.getValue(j);
			}
			
			temp.setValue(i, tot);
		}
		
		this.copyFrom(temp);
	}
	
}
