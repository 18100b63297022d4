/*
 * Defines a message with a bits word and a ByteString payload, and sends every framework operation
 * through dynamicMethod. The static block creates the default instance and registers it when the
 * class initializes. Builders start from that instance, and the parser is built from it on first
 * request. dynamicMethod looks up its case in MethodTypeSwitchMap, and a number that maps to no
 * case ends in UnsupportedOperationException.
 */
package app.codec.proto;

public final class BytesMessage extends GeneratedMessage<BytesMessage, BytesMessage.Builder> implements MessageMarker {

    public static final class Builder extends GeneratedMessage.Builder<BytesMessage, BytesMessage.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    /**
     * Starts as ByteString.EMPTY rather than null, so an unset payload on the default instance
     * reads as empty.
     */
    private ByteString payload = ByteString.EMPTY;
    private static final BytesMessage DEFAULT_INSTANCE;
    private static volatile Parser<BytesMessage> PARSER;

    static {
        BytesMessage defaultInstance = new BytesMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(BytesMessage.class, defaultInstance);
    }

    private BytesMessage() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // method is 1-based, so method 1 reads slot 0. A number below 1 or past the table length
        // throws ArrayIndexOutOfBoundsException, and a slot left at 0 falls through to the throw
        // below.
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new BytesMessage();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    Object[] objects = new Object[2];
                    objects[0] = "";
                    objects[1] = "";
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    // This is double-checked creation. Once PARSER is set, the volatile read skips
                    // the lock. The second read inside the lock stops two racing threads from each
                    // storing a parser.
                    Parser<BytesMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (BytesMessage.class) {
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
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
