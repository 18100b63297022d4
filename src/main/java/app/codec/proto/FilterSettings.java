/*
 * Defines a message with an enabled flag, a float threshold and a repeated list of Label messages,
 * and routes every framework operation through dynamicMethod. The static block creates and
 * registers the single default instance. The Builder starts from that instance, and the parser is
 * created from it on first request. Case numbers come from MethodTypeSwitchMap, indexed by method
 * - 1.
 */
package app.codec.proto;

public final class FilterSettings
        extends GeneratedMessage<FilterSettings, FilterSettings.Builder>
        implements MessageMarker {

    public static final class Builder
            extends GeneratedMessage.Builder<FilterSettings, FilterSettings.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    private boolean enabled;
    /**
     * When threshold is unset, it reads 0.2f from the default instance, not 0.
     */
    private float threshold = 0.2f;
    /**
     * This is the shared empty list until elements are added, and its elements are Label messages.
     */
    private ProtoList<Label> rules = GeneratedMessage.emptyProtoList();
    private static final FilterSettings DEFAULT_INSTANCE;
    private static volatile Parser<FilterSettings> PARSER;

    static {
        FilterSettings defaultInstance = new FilterSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(FilterSettings.class, defaultInstance);
    }

    private FilterSettings() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new FilterSettings();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    // There are five entries, and Label.class sits in the last slot next to the
                    // other entries. Keep it in step with the element type of rules.
                    Object[] objects = new Object[5];
                    objects[0] = "";
                    objects[1] = "";
                    objects[2] = "";
                    objects[3] = "";
                    objects[4] = Label.class;
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<FilterSettings> parser = PARSER;
                    // The volatile read avoids the lock once a parser exists. The re-read under
                    // the lock means only the first thread to get in creates one.
                    if (parser == null) {
                        synchronized (FilterSettings.class) {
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
                // Every instance reports byte 1 here, and no fields are checked.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
