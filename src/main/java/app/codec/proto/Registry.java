/*
 * Nests Entry.Kind two levels deep; callers of Kind.forNumber must expect null for any input.
 */
package app.codec.proto;

final class Registry {
    static final class Entry {
        // No constant of this enum is known in this folder, so a lookup finds none.
        enum Kind {
            ;

            static Kind forNumber(int number) {
                return null;
            }
        }
    }
}
