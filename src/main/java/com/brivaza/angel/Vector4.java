/*
 * Four-component vector whose setPosition stores x, y and z with w set to 1, so Vector.transform
 * also adds each row's last matrix column.
 */
package com.brivaza.angel;

public class Vector4 extends Vector {
	public Vector4() {
		super(4);
	}

	void setPosition(double x, double y, double z) {
		this.setComponents(x, y, z, 1);
	}
	
	void setComponents(double x, double y, double z, double w) {
		this.setValue(0, x);
		this.setValue(1, y);
		this.setValue(2, z);
		this.setValue(3, w);
	}
	
}
