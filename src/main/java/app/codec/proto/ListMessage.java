/*
 * Defines a message holding one repeated list of Item messages, with every framework operation
 * handled in dynamicMethod. The default instance is created and registered in the static block.
 * Builders and the lazily created parser both work from it. Case numbers come from
 * ListMessageMethods, which assigns the same values as the other method tables in this package.
 */
package app.codec.proto;

public final class ListMessage extends GeneratedMessage<ListMessage, ListMessage.Builder> implements MessageMarker {

    public static final class Builder extends GeneratedMessage.Builder<ListMessage, ListMessage.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * This is the shared empty list until items are added.
     */
    private ProtoList<Item> items = GeneratedMessage.emptyProtoList();
    private static final ListMessage DEFAULT_INSTANCE;
    private static volatile Parser<ListMessage> PARSER;

    static {
        ListMessage defaultInstance = new ListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ListMessage.class, defaultInstance);
    }

    private ListMessage() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // method is 1-based. A value that maps to a 0 slot falls past every case to the
        // UnsupportedOperationException.
        switch (ListMessageMethods.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new ListMessage();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    Object[] objects = new Object[2];
                    objects[0] = "";
                    // Item.class sits beside the other entry and matches the element type of
                    // items.
                    objects[1] = Item.class;
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<ListMessage> parser = PARSER;
                    // The lock is taken only while PARSER is still null, and the inner re-check
                    // stops a second parser from being stored by a racing thread.
                    if (parser == null) {
                        synchronized (ListMessage.class) {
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
