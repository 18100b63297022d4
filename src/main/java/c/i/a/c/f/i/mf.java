/*
 * A checked IOException for unreadable message bytes; invalidUtf8 builds one with a fixed message.
 */
package c.i.a.c.f.i;

import java.io.IOException;

// Thrown when message bytes cannot be read.
public class mf extends IOException {
    mf(String message) {
        super(message);
    }

    static mf invalidUtf8() {
        return new mf("Protocol message had invalid UTF-8.");
    }
}
