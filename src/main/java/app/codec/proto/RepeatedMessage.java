/*
 * Defines a message holding one repeated list of Record messages, with every framework operation
 * handled by dynamicMethod. The static block builds and registers the default instance. Builders
 * and the parser made on first request both start from that instance. MethodTypeSwitchMap turns
 * the framework's 1-based method number into the case chosen below.
 */
package app.codec.proto;

public final class RepeatedMessage
        extends GeneratedMessage<RepeatedMessage, RepeatedMessage.Builder>
        implements MessageMarker {

    public static final class Builder
            extends GeneratedMessage.Builder<RepeatedMessage, RepeatedMessage.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * This is the shared empty list until records are added.
     */
    private ProtoList<Record> entries = GeneratedMessage.emptyProtoList();
    private static final RepeatedMessage DEFAULT_INSTANCE;
    private static volatile Parser<RepeatedMessage> PARSER;

    static {
        RepeatedMessage defaultInstance = new RepeatedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(RepeatedMessage.class, defaultInstance);
    }

    private RepeatedMessage() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // A method number whose slot holds 0 matches no case and reaches the
        // UnsupportedOperationException, and one outside the table throws
        // ArrayIndexOutOfBoundsException.
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new RepeatedMessage();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    Object[] objects = new Object[2];
                    objects[0] = "";
                    // Record.class sits beside the other entry and matches the element type of
                    // entries.
                    objects[1] = Record.class;
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<RepeatedMessage> parser = PARSER;
                    // The volatile read avoids locking once a parser exists. The second check
                    // inside the lock stops a racing thread from replacing it.
                    if (parser == null) {
                        synchronized (RepeatedMessage.class) {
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
