/*
 * Holds enum c_2, whose forNumber returns null for any number given.
 */
package c.i.a.c.f.i;

final class wb {
    // An enum whose values are not in this tree: no number names one.
    enum c_2 {
        ;

        static c_2 forNumber(int number) {
            return null;
        }
    }
}
