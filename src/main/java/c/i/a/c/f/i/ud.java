package c.i.a.c.f.i;

// Immutable string of bytes.
public final class ud {
    static final ud b = new ud(new byte[0]);
    private final byte[] a;

    ud(byte[] bytes) {
        a = bytes.clone();
    }

    public int size() {
        return a.length;
    }

    byte c(int index) {
        return a[index];
    }
}
