/*
 * The private constructor makes EMPTY the only ByteString created here.
 */
package app.codec.proto;

/** An immutable run of bytes; messages start with the empty one. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString();

    private ByteString() {}
}
