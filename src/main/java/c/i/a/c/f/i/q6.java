/*
 * Accepts a number only when n6.a_2.forNumber returns non-null; a is shared.
 */
package c.i.a.c.f.i;

final class q6 implements jf {
    static final jf a = new q6();

    @Override
    public final boolean isInRange(int number) {
        return n6.a_2.forNumber(number) != null;
    }
}
