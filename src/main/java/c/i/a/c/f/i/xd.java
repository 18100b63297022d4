/*
 * Walks a ud one byte at a time: b holds the size taken once at construction, and the cursor a
 * counts up from 0.
 */
package c.i.a.c.f.i;

import java.util.NoSuchElementException;

final class xd extends zd {

    private final ud c;

    private int a = 0;

    private final int b;

    xd(ud bytes) {
        this.c = bytes;
        this.b = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        // True while the cursor is below the size captured at construction.
        return this.a < this.b;
    }

    @Override
    public final byte nextByte() {
        int index = this.a;

        // For a 3-byte ud, the fourth call throws here instead of reading past the size.
        if (index >= this.b) {
            throw new NoSuchElementException();
        }

        // The cursor moves before byteAt returns, so each index is read once.
        this.a = index + 1;
        return this.c.byteAt(index);
    }
}
