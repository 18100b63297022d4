/*
 * Answers isInRange true only for numbers that wb.c_2.forNumber maps to a non-null value; a holds
 * the one instance made at class load.
 */
package c.i.a.c.f.i;

final class xb implements jf {
    static final jf a;

    @Override
    public final boolean isInRange(int number) {
        return wb.c_2.forNumber(number) != null;
    }

    private xb() {
    }
    static {
        a = new xb();
    }

}
