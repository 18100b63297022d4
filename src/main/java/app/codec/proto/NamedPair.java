/*
 * Defines a message with a name string and a value string, and routes every framework operation
 * through dynamicMethod. The static block creates and registers the single default instance. The
 * Builder starts from that instance, and the parser is created from it when first requested.
 * MethodTypeSwitchMap supplies the case number for each operation, indexed by method - 1.
 */
package app.codec.proto;

public final class NamedPair extends GeneratedMessage<NamedPair, NamedPair.Builder> implements MessageMarker {

    public static final class Builder extends GeneratedMessage.Builder<NamedPair, NamedPair.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    private String name = "";
    private String value = "";
    private static final NamedPair DEFAULT_INSTANCE;
    private static volatile Parser<NamedPair> PARSER;

    static {
        NamedPair defaultInstance = new NamedPair();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(NamedPair.class, defaultInstance);
    }

    private NamedPair() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // method 1 reads slot 0. An out-of-range method throws ArrayIndexOutOfBoundsException, and
        // a 0 slot drops through to UnsupportedOperationException.
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new NamedPair();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    // A new three-entry array and message info are made on each BUILD_INFO call.
                    Object[] objects = new Object[3];
                    objects[0] = "";
                    objects[1] = "";
                    objects[2] = "";
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<NamedPair> parser = PARSER;
                    // The volatile check lets threads skip the lock once a parser exists. The
                    // re-read under the lock keeps the first stored parser.
                    if (parser == null) {
                        synchronized (NamedPair.class) {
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
                // Every instance reports byte 1, with no field check.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
