/*
 * Defines a message with an integer index, a packed list of ints and a ByteString of data, and
 * routes every operation through dynamicMethod. The static block creates and registers the default
 * instance, which the Builder and the lazily built parser both start from. Unlike some other
 * messages, it takes case numbers from IndexedPayloadMethods. That table holds the same numbers as
 * MethodTypeSwitchMap, so the mapping stays the same.
 */
package app.codec.proto;

public final class IndexedPayload
        extends GeneratedMessage<IndexedPayload, IndexedPayload.Builder>
        implements MessageMarker {

    public static final class Builder
            extends GeneratedMessage.Builder<IndexedPayload, IndexedPayload.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private int bits;
    /**
     * When index is unset, it reads -1 from the default instance rather than 0.
     */
    private int index = -1;
    /**
     * This is the shared empty int list until values are added.
     */
    private IntList entries = GeneratedMessage.emptyIntList();
    private ByteString data = ByteString.EMPTY;
    private static final IndexedPayload DEFAULT_INSTANCE;
    private static volatile Parser<IndexedPayload> PARSER;

    static {
        IndexedPayload defaultInstance = new IndexedPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(IndexedPayload.class, defaultInstance);
    }

    private IndexedPayload() {}

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // With method 1, slot 0 yields case 1 and a new instance. A slot that holds 0 matches no
        // case.
        switch (IndexedPayloadMethods.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new IndexedPayload();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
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
                    Parser<IndexedPayload> parser = PARSER;
                    // This is double-checked creation. The volatile field lets threads skip the
                    // lock after the first parser is stored.
                    if (parser == null) {
                        synchronized (IndexedPayload.class) {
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
                // Every instance reports byte 1, and no field is inspected.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
