/*
 * Message type with a string field and an enum-coded algorithm number, plus the Algorithm enum
 * that maps the numbers 0, 1 and 2 to constants. dynamicMethod dispatches on a numeric kind to
 * create instances, builders, the default instance or a lazily built shared parser. Its message
 * info array names the algorithm and zzed fields and places the enum's verifier right after the
 * algorithm name. The default instance is created and registered in the static initialiser.
 */
package app.codec.proto;

public final class IndexParams extends GeneratedMessage<IndexParams, IndexParams.Builder> implements MessageMarker {
    private static final IndexParams defaultInstance;
    private static volatile Parser<IndexParams> parser;
    private int bitField;
    // field names are looked up by the message info strings
    private String zzed = "";
    /**
     * Stored as the raw int number. Algorithm.forNumber converts it and yields null for any number
     * other than 0, 1 or 2.
     */
    private int algorithm;

    public enum Algorithm implements NumberedEnum {
        UNDEFINED(0),
        LINEAR_SEARCH(1),
        PRODUCT_QUANTIZER(2);

        private final int number;

        static {
            new AlgorithmMap();
        }

        @Override // app.codec.proto.NumberedEnum
        public final int getNumber() {
            return this.number;
        }

        public static Algorithm forNumber(int value) {
            switch (value) {
                case 0:
                    return UNDEFINED;
                case 1:
                    return LINEAR_SEARCH;
                case 2:
                    return PRODUCT_QUANTIZER;
                default:
                    return null;
            }
        }

        public static EnumVerifier verifier() {
            return AlgorithmVerifier.INSTANCE;
        }

        Algorithm(int value) {
            this.number = value;
        }

        @Override // java.lang.Enum
        public final String toString() {
            // Example: LINEAR_SEARCH prints inside angle brackets as the class name, '@', its
            // identity hash in hex, then ' number=1 name=LINEAR_SEARCH'. The hash part can differ
            // between runs.
            return "<" + Algorithm.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + ">";
        }
    }

    private IndexParams() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (IndexParamsMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new IndexParams();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "algorithm", Algorithm.verifier(), "zzed"};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<IndexParams> tmp = parser;
                if (tmp == null) {
                    synchronized (IndexParams.class) {
                        tmp = parser;
                        if (tmp == null) {
                            tmp = new GeneratedMessage.DefaultParser<>(defaultInstance);
                            parser = tmp;
                        }
                    }
                }
                return tmp;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<IndexParams, Builder> implements MessageMarker {
        private Builder() {
            super(IndexParams.defaultInstance);
        }
    }

    static {
        IndexParams instance = new IndexParams();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(IndexParams.class, instance);
    }
}
