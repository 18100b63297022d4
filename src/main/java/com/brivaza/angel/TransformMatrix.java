/*
 * 4x4 homogeneous transform that starts as the identity and composes rotation, scaling and
 * translation by building each step as its own matrix and multiplying it into this one. Angles are
 * in radians, as Math.cos and Math.sin expect.
 */
package com.brivaza.angel;

public class TransformMatrix extends SquareMatrix {

    TransformMatrix() {
        super(4);
        setIdentity();
    }

    void rotateX(double angle) {
        TransformMatrix rx = new TransformMatrix();
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        rx.setValue(1, 1, c);
        rx.setValue(1, 2, -s);
        rx.setValue(2, 1, s);
        rx.setValue(2, 2, c);
        multiply(rx);
    }

    void rotateY(double angle) {
        TransformMatrix ry = new TransformMatrix();
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        ry.setValue(2, 2, c);
        // For rotation about Y the negative sine sits at (2,0) and the positive one at (0,2),
        // mirroring the layout used for X and Z.
        ry.setValue(2, 0, -s);
        ry.setValue(0, 2, s);
        ry.setValue(0, 0, c);
        multiply(ry);
    }

    void rotateZ(double angle) {
        TransformMatrix rz = new TransformMatrix();
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        rz.setValue(0, 0, c);
        rz.setValue(0, 1, -s);
        rz.setValue(1, 0, s);
        rz.setValue(1, 1, c);
        multiply(rz);
    }

    void scale(double sx, double sy, double sz) {
        TransformMatrix r = new TransformMatrix();
        r.setValue(0, 0, sx);
        r.setValue(1, 1, sy);
        r.setValue(2, 2, sz);
        multiply(r);
    }

    void translate(double tx, double ty, double tz) {
        TransformMatrix r = new TransformMatrix();
        // Offsets go in the last column, so they move points given in homogeneous form with w
        // equal to 1.
        r.setValue(0, 3, tx);
        r.setValue(1, 3, ty);
        r.setValue(2, 3, tz);
        multiply(r);
    }

}
