/*
 * Fills, once at class initialization, the table ZoomConfig.dynamicMethod reads with method - 1 as
 * the index.
 */
package app.codec.proto;

/** Translates GeneratedMessage.MethodType constants into the case numbers of ZoomConfig.dynamicMethod. */
final class ZoomConfigMethods {
    /**
     * The length is MethodType.values().length. Any slot not assigned below stays 0, which matches
     * no ZoomConfig case.
     */
    static final int[] MAP = new int[GeneratedMessage.MethodType.values().length];

    static {
        // Each constant gets its own try, so one NoSuchFieldError leaves only its slot at 0 while
        // the others still fill.
        try {
            MAP[GeneratedMessage.MethodType.NEW_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[GeneratedMessage.MethodType.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[GeneratedMessage.MethodType.BUILD_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[GeneratedMessage.MethodType.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[GeneratedMessage.MethodType.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[GeneratedMessage.MethodType.GET_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MAP[GeneratedMessage.MethodType.SET_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
