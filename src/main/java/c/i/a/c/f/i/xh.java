/*
 * Implements lg with all three methods throwing NoSuchMethodError, so any call fails at once.
 */
package c.i.a.c.f.i;

final class xh implements lg {
    xh() {

    }

    @Override
    public final int a() {
        throw new NoSuchMethodError();
    }

    @Override
    public final ng b() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean c() {
        throw new NoSuchMethodError();
    }
}
