/*
 * Supplies a jf verifier whose lambda returns false for every number.
 */
package c.i.a.c.f.i;

// An enum whose values are not in this tree: no number names one.
enum s6 {
    ;

    static jf internalGetVerifier() {
        return number -> false;
    }
}
