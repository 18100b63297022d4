/*
 * Defines a message with a text string, a ByteString payload and a count, and routes every
 * framework operation through dynamicMethod. newBuilder asks the default instance for a Builder,
 * and the Builder's two setters forward to the private setters on its instance. Each private
 * setter records its field in the bits word. The static block creates and registers the default
 * instance, and the parser is built lazily from it. Case numbers come from
 * TextAndBytesMessageMethods.
 */
package app.codec.proto;

public final class TextAndBytesMessage
        extends GeneratedMessage<TextAndBytesMessage, TextAndBytesMessage.Builder>
        implements MessageMarker {

    public static final class Builder
            extends GeneratedMessage.Builder<TextAndBytesMessage, TextAndBytesMessage.Builder>
            implements MessageMarker {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final TextAndBytesMessage.Builder setText(String value) {
            // If the builder has already built, copyOnWrite runs before the edit and the flag is
            // cleared. Later setters then skip the copy until the next build.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.setText(value);
            return this;
        }

        public final TextAndBytesMessage.Builder setPayload(ByteString value) {
            // This is the same guard as setText: copy once after a build, then edit freely.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.setPayload(value);
            return this;
        }
    }

    private int bits;
    private String text = "";
    private ByteString payload = ByteString.EMPTY;
    private int count;
    private static final TextAndBytesMessage DEFAULT_INSTANCE;
    private static volatile Parser<TextAndBytesMessage> PARSER;

    static {
        TextAndBytesMessage defaultInstance = new TextAndBytesMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(TextAndBytesMessage.class, defaultInstance);
    }

    private TextAndBytesMessage() {}

    private void setText(String value) {
        // A null value throws NullPointerException here, before bits or text change.
        value.getClass();
        // Bit 0 marks text as set. Example: after both setters run, bits is 1 | 2 = 3.
        this.bits |= 1;
        this.text = value;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.newBuilderForType();
    }

    private void setPayload(ByteString value) {
        // A null payload throws NullPointerException before any field changes.
        value.getClass();
        // Bit 1 marks payload as set, leaving the text bit as it was.
        this.bits |= 2;
        this.payload = value;
    }

    @Override
    protected final Object dynamicMethod(int method, Object p1, Object p2) {
        // method is 1-based. A slot holding 0 matches no case and ends in
        // UnsupportedOperationException.
        switch (TextAndBytesMessageMethods.MAP[method - 1]) {
            case 1: // NEW_INSTANCE
                return new TextAndBytesMessage();
            case 2: // NEW_BUILDER
                return new Builder();
            case 3: // BUILD_INFO
                {
                    Object[] objects = new Object[4];
                    objects[0] = "";
                    objects[1] = "";
                    objects[2] = "";
                    objects[3] = "";
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4: // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 5: // GET_PARSER
                {
                    Parser<TextAndBytesMessage> parser = PARSER;
                    // The volatile field lets threads skip the lock once set, and the re-read
                    // under the lock keeps only the first parser.
                    if (parser == null) {
                        synchronized (TextAndBytesMessage.class) {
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
                // Every instance reports byte 1, so no check is made on the bits word.
                return Byte.valueOf((byte) 1);
            case 7: // SET_INITIALIZED
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
