/*
 * Boxes each byte from nextByte so the class serves as an Iterator<Byte>.
 */
package c.i.a.c.f.i;

import java.util.Iterator;

// Iterator over the bytes of a byte string.
abstract class zd implements Iterator<Byte> {
    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }
}
