/*
 * Defines a message with two strings, a repeated list of strings, integer size, alpha, blur and
 * color fields, and float scale and opacity fields, all handled through dynamicMethod. The static
 * block registers the one default instance as the class initializes. The Builder and the lazily
 * made parser both start from that instance. dynamicMethod converts the framework's 1-based method
 * number through MethodTypeSwitchMap before switching.
 */
package app.codec.proto;

public final class ImageSettings
        extends GeneratedMessage<ImageSettings, ImageSettings.Builder>
        implements MessageMarker {

    public static final class Builder
            extends GeneratedMessage.Builder<ImageSettings, ImageSettings.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    private String label = "";
    /**
     * This holds the shared empty list until strings are added, so the default instance reports no
     * tags.
     */
    private ProtoList<String> tags = GeneratedMessage.emptyProtoList();
    private int width;
    private int height;
    private float maxScale;
    private float midScale;
    private float minScale;
    private String title = "";
    private int alpha;
    private int blur;
    private int colorR;
    private int colorG;
    private int colorB;
    private float opacity;
    private static final ImageSettings DEFAULT_INSTANCE;
    private static volatile Parser<ImageSettings> PARSER;

    static {
        ImageSettings defaultInstance = new ImageSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ImageSettings.class, defaultInstance);
    }

    private ImageSettings() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // Slot method - 1 holds the case number. An unfilled slot is 0 and reaches the
        // UnsupportedOperationException below, and an out-of-range method throws
        // ArrayIndexOutOfBoundsException.
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new ImageSettings();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    // A fresh fifteen-entry array and message info are built on each BUILD_INFO
                    // request, and nothing here is cached.
                    Object[] objects = new Object[15];
                    objects[0] = "";
                    objects[1] = "";
                    objects[2] = "";
                    objects[3] = "";
                    objects[4] = "";
                    objects[5] = "";
                    objects[6] = "";
                    objects[7] = "";
                    objects[8] = "";
                    objects[9] = "";
                    objects[10] = "";
                    objects[11] = "";
                    objects[12] = "";
                    objects[13] = "";
                    objects[14] = "";
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    // If PARSER is already set, no lock is taken. Otherwise the read is repeated
                    // under the class lock so a parser made by another thread is reused, not
                    // replaced.
                    Parser<ImageSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (ImageSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6: // GET_INITIALIZED
                // The answer is always byte 1 whatever the field contents, so no instance is ever
                // reported as uninitialized.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                // Returns null and ignores p1, so no initialized state is stored.
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
