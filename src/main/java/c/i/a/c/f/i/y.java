/*
 * Answers isInRange true only for numbers that v.a_2.b_2.forNumber maps to a non-null value; a
 * holds the one instance made at class load.
 */
package c.i.a.c.f.i;

final class y implements jf {
    static final jf a;

    private y() {
    }

    @Override
    public final boolean isInRange(int number) {
        return v.a_2.b_2.forNumber(number) != null;
    }

    static {
        a = new y();
    }

}
