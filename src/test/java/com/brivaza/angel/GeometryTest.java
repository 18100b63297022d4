/*
 * Pure-Java checks of the transform matrix, ARGB colour packing and angle-to-direction mapping,
 * needing no Android runtime. Each test builds its values directly and compares the packed or
 * transformed result with hand-worked numbers.
 */
package com.brivaza.angel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeometryTest {

    @Test
    public void transformAppliesTheLastAddedOperationFirst() {
        // The operations compose so that the last one added applies to the point first.
        TransformMatrix m = new TransformMatrix();
        m.translate(10, 0, 0);
        m.rotateZ(Math.PI / 2);
        m.scale(2, 3, 4);
        Vector4 p = new Vector4();
        p.setPosition(1, 0, 1);
        p.transform(m);
        // scale -> (2, 0, 4), rotate z by 90 degrees -> (0, 2, 4), translate -> (10, 2, 4)
        assertEquals(10, p.getValue(0), 1e-9);
        assertEquals(2, p.getValue(1), 1e-9);
        assertEquals(4, p.getValue(2), 1e-9);
        assertEquals(1, p.getValue(3), 1e-9);

        TransformMatrix r = new TransformMatrix();
        r.rotateX(Math.PI / 2);
        r.rotateY(Math.PI / 2);
        p.setPosition(1, 0, 0);
        p.transform(r);
        // about y: (1, 0, 0) -> (0, 0, -1); about x: (0, 0, -1) -> (0, 1, 0)
        assertEquals(0, p.getValue(0), 1e-9);
        assertEquals(1, p.getValue(1), 1e-9);
        assertEquals(0, p.getValue(2), 1e-9);
    }

    @Test
    public void colorPacksRoundsAndMasksChannels() {
        // Constructor order is red, green, blue, alpha, packed as 0xAARRGGBB.
        ArgbColor c = new ArgbColor(0x12, 0x34, 0x56, 0x78);
        assertEquals(0x78123456, c.getArgb());
        assertEquals(0x12, c.getRed());
        assertEquals(0x34, c.getGreen());
        assertEquals(0x56, c.getBlue());

        // Float channels scale by 255 and round, so 0.5 × 255 = 127.5 becomes 0x80; alpha defaults
        // to 0xFF.
        ArgbColor f = new ArgbColor(0.5f, 1f, 0f);
        assertEquals(0xFF80FF00, f.getArgb());

        // Each channel keeps only its low 8 bits: 256 and alpha 0x100 become 0, while -1 and 0x1FF
        // become 0xFF.
        ArgbColor masked = new ArgbColor(256, -1, 0x1FF, 0x100);
        assertEquals(0x0000FFFF, masked.getArgb());
    }

    @Test
    public void directionFromAngleRanges() {
        // 45 is already UP and 134.9 still UP, 135 turns LEFT, 225 is DOWN and 315 RIGHT again;
        // 360 and negative angles fall to LEFT.
        assertEquals(Direction.RIGHT, Direction.fromAngle(0));
        assertEquals(Direction.UP, Direction.fromAngle(45));
        assertEquals(Direction.UP, Direction.fromAngle(134.9));
        assertEquals(Direction.LEFT, Direction.fromAngle(135));
        assertEquals(Direction.DOWN, Direction.fromAngle(225));
        assertEquals(Direction.RIGHT, Direction.fromAngle(315));
        assertEquals(Direction.LEFT, Direction.fromAngle(360));
        assertEquals(Direction.LEFT, Direction.fromAngle(-1));
    }
}
