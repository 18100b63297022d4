/*
 * Builds indices at class initialization so that slot number minus one holds that operation's own
 * number, for the numbers 1 to 7.
 */
package app.codec.proto;

// Case number used by dynamicMethod for each operation.
final class ResultListOperationMap {
    /**
     * values() is inherited by Operation from MethodToInvoke, so the array has 7 slots.
     */
    static final int[] indices = new int[GeneratedMessage.Operation.values().length];

    static {
        try {
            // NEW_INSTANCE equals NEW_MUTABLE_INSTANCE, giving indices[0] = 1; each try only
            // zeroes its own slot if a NoSuchFieldError occurs.
            indices[GeneratedMessage.Operation.NEW_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[GeneratedMessage.Operation.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[GeneratedMessage.Operation.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[GeneratedMessage.Operation.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[GeneratedMessage.Operation.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[GeneratedMessage.Operation.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[GeneratedMessage.Operation.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
