/*
 * Defines the Endpoint message, which holds a host string, a token string and a list of nested
 * Header entries, each a key string with a byte value. Endpoint and Header follow one pattern.
 * Each has a private constructor and a static block that builds and registers a single default
 * instance. Each also has a dynamicMethod that maps an operation number through OperationIndexMap
 * to a case returning a new message, a builder, message info, the default instance or a parser
 * made once. Builders are seeded from the default instance, so they depend on class initialization
 * having finished.
 */
package app.codec.proto;

public final class Endpoint extends GeneratedMessage<Endpoint, Endpoint.Builder> implements MessageMarker {
    private static final Endpoint DEFAULT_INSTANCE;
    private static volatile Parser<Endpoint> PARSER;
    private int bitField0_;
    /**
     * host_ starts with a fixed non-empty host name, unlike token_ and Header.key_, so a fresh
     * Endpoint already carries that host.
     */
    private String host_ = "visionkit-pa.googleapis.com";
    private String token_ = "";
    /**
     * Starts as GeneratedMessage's shared empty list, so a fresh Endpoint has zero options rather
     * than a null field.
     */
    private ProtoList<Header> options_ = GeneratedMessage.emptyProtoList();

    private Endpoint() {
    }

    public static final class Header extends GeneratedMessage<Header, Header.Builder> implements MessageMarker {
        private static final Header DEFAULT_INSTANCE;
        private static volatile Parser<Header> PARSER;
        private int bitField0_;
        private String key_ = "";
        private ByteString value_ = ByteString.EMPTY;

        private Header() {
        }

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            // Operation numbers are 1-based: indices[i - 1] picks the case, so an i of 0 throws
            // ArrayIndexOutOfBoundsException. A slot that OperationIndexMap left at 0 falls to the
            // default branch and throws UnsupportedOperationException.
            switch (OperationIndexMap.indices[i - 1]) {
                case 1:
                    return new Header();
                case 2:
                    return new Builder();
                case 3:
                    Object[] objArr = {"", "", ""};
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking: the volatile PARSER is read once without a lock,
                    // then read again under Header.class, so racing threads create one
                    // DefaultParser and all return that same one.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Header.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    // The initialized state is fixed at 1, and case 7 accepts a value but keeps
                    // nothing.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // DEFAULT_INSTANCE must be set here before any Header.Builder is made, because the
            // Builder constructor hands it to its superclass.
            Header header = new Header();
            DEFAULT_INSTANCE = header;
            GeneratedMessage.registerDefaultInstance(Header.class, header);
        }

        public static final class Builder extends GeneratedMessage.Builder<Header, Builder> implements MessageMarker {
            private Builder() {
                super(Header.DEFAULT_INSTANCE);
            }
        }
    }

    static {
        Endpoint endpoint = new Endpoint();
        DEFAULT_INSTANCE = endpoint;
        GeneratedMessage.registerDefaultInstance(Endpoint.class, endpoint);
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (OperationIndexMap.indices[i - 1]) {
            case 1:
                return new Endpoint();
            case 2:
                return new Builder();
            case 3:
                // Header.class is the only class reference in the array, matching options_, the
                // one list of Header elements.
                Object[] objArr = {"", "", "", "", Header.class};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Endpoint.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<Endpoint, Builder> implements MessageMarker {
        private Builder() {
            super(Endpoint.DEFAULT_INSTANCE);
        }
    }
}
