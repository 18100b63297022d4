/*
 * Defines a message with max and min zoom integers, an enabled flag, a float zoom ratio and an int
 * mode, and routes every operation through dynamicMethod. The static block creates and registers
 * the default instance, and the Builder and the lazily built parser start from it. Case numbers
 * come from ZoomConfigMethods, which assigns the same values as MethodTypeSwitchMap.
 */
package app.codec.proto;

public final class ZoomConfig extends GeneratedMessage<ZoomConfig, ZoomConfig.Builder> implements MessageMarker {

    public static final class Builder extends GeneratedMessage.Builder<ZoomConfig, ZoomConfig.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    /**
     * When unset, maxZoom reads 100 and minZoom reads -100 from the default instance.
     */
    private int maxZoom = 100;
    private int minZoom = -100;
    private boolean enabled;
    /**
     * When unset, this reads 40.0f, not 0.
     */
    private float zoomRatio = 40.0f;
    private int mode;
    private static final ZoomConfig DEFAULT_INSTANCE;
    private static volatile Parser<ZoomConfig> PARSER;

    static {
        ZoomConfig defaultInstance = new ZoomConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ZoomConfig.class, defaultInstance);
    }

    private ZoomConfig() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // method 1 reads slot 0 and selects NEW_INSTANCE. Slots holding 0 fall through to the
        // throw.
        switch (ZoomConfigMethods.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new ZoomConfig();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    // A new six-entry array and message info are built on every BUILD_INFO
                    // request.
                    Object[] objects = new Object[6];
                    objects[0] = "";
                    objects[1] = "";
                    objects[2] = "";
                    objects[3] = "";
                    objects[4] = "";
                    objects[5] = "";
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<ZoomConfig> parser = PARSER;
                    // This is double-checked creation. The lock is taken only while PARSER is
                    // null, and the inner check keeps the first stored parser.
                    if (parser == null) {
                        synchronized (ZoomConfig.class) {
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
                // Every instance reports byte 1, and no field is checked.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
