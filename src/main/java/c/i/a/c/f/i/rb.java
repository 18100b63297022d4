/*
 * Accepts a number only when nb.b_2.forNumber returns non-null; a is shared.
 */
package c.i.a.c.f.i;

final class rb implements jf {
    static final jf a = new rb();

    @Override
    public final boolean isInRange(int number) {
        return nb.b_2.forNumber(number) != null;
    }
}
