/*
 * Callers of ValueKind.forNumber must treat its result as possibly null.
 */
package app.codec.proto;

// No constant of this enum is known in this folder, so a lookup finds none.
enum ValueKind {
    ;

    static ValueKind forNumber(int number) {
        return null;
    }
}
