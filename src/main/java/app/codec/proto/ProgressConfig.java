/*
 * Defines a message with a float and an int field, named zzal and zzam, and routes every operation
 * through dynamicMethod. The static block creates and registers the one default instance. The
 * Builder and the lazily created parser both start from it. Case numbers come from
 * MethodTypeSwitchMap, indexed by method - 1.
 */
package app.codec.proto;

public final class ProgressConfig
        extends GeneratedMessage<ProgressConfig, ProgressConfig.Builder>
        implements MessageMarker {

    public static final class Builder
            extends GeneratedMessage.Builder<ProgressConfig, ProgressConfig.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    // Field names are looked up by name through the message info below.
    private float zzal = 50.0f;
    /**
     * When unset, this reads 1 from the default instance, not 0.
     */
    private int zzam = 1;
    private static final ProgressConfig DEFAULT_INSTANCE;
    private static volatile Parser<ProgressConfig> PARSER;

    static {
        ProgressConfig defaultInstance = new ProgressConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProgressConfig.class, defaultInstance);
    }

    private ProgressConfig() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // method 1 reads slot 0. A slot holding 0 matches no case and ends in
        // UnsupportedOperationException.
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new ProgressConfig();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    Object[] objects = new Object[3];
                    objects[0] = "";
                    // These strings must spell zzal and zzam exactly. Renaming either field
                    // without changing its string here breaks the lookup by name.
                    objects[1] = "zzal";
                    objects[2] = "zzam";
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<ProgressConfig> parser = PARSER;
                    // Double-checked creation lets threads skip the lock after PARSER is set, and
                    // the inner re-read keeps the first parser stored.
                    if (parser == null) {
                        synchronized (ProgressConfig.class) {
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
                // Every instance reports byte 1, whatever its fields hold.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
