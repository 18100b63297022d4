/*
 * Nests enum b_2 inside a_2; its forNumber returns null for any number.
 */
package c.i.a.c.f.i;

final class v {
    static final class a_2 {
        // An enum whose values are not in this tree: no number names one.
        enum b_2 {
            ;

            static b_2 forNumber(int number) {
                return null;
            }
        }
    }
}
