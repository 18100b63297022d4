/*
 * Message type with four float bounds and a bit field, whose operations all go through
 * dynamicMethod: a numeric kind selects a new instance, a builder, message info, the shared
 * default instance, a lazily built parser, or a fixed byte. The static initialiser creates and
 * registers the default instance, and both the builder and the parser are seeded from it.
 */
package app.codec.proto;

public final class BoundingBox extends GeneratedMessage<BoundingBox, BoundingBox.Builder> implements MessageMarker {
    private static final BoundingBox defaultInstance;
    private static volatile Parser<BoundingBox> parser;
    private int bitField;
    private float maxX;
    private float maxY;
    private float minX;
    private float minY;

    private BoundingBox() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Kinds are 1-based, so one is subtracted before indexing the lookup table. A kind of 0
        // therefore throws an array index exception instead of reaching the default branch.
        switch (BoundingBoxMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new BoundingBox();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", "", ""};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<BoundingBox> tmp = parser;
                if (tmp == null) {
                    synchronized (BoundingBox.class) {
                        tmp = parser;
                        if (tmp == null) {
                            tmp = new GeneratedMessage.DefaultParser<>(defaultInstance);
                            parser = tmp;
                        }
                    }
                }
                return tmp;
            case 6:
                // Always reports 1, and case 7 ignores its argument, so this type keeps no
                // memoized result.
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<BoundingBox, Builder> implements MessageMarker {
        private Builder() {
            super(BoundingBox.defaultInstance);
        }
    }

    static {
        BoundingBox instance = new BoundingBox();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(BoundingBox.class, instance);
    }
}
