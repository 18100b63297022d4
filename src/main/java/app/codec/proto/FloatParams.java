/*
 * Message type carrying an integer count and a float scale, served through kind-based dispatch in
 * dynamicMethod. It hands out fresh instances, builders, message info, the registered default
 * instance or a shared parser. Every builder starts from the default instance set up in the static
 * initialiser.
 */
package app.codec.proto;

public final class FloatParams extends GeneratedMessage<FloatParams, FloatParams.Builder> implements MessageMarker {
    private static final FloatParams defaultInstance;
    private static volatile Parser<FloatParams> parser;
    private int bitField;
    private int count;
    /**
     * Defaults to 1.0 rather than 0, so the default instance and each new instance start with
     * scale 1.0.
     */
    private float scale = 1.0f;

    private FloatParams() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (FloatParamsMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new FloatParams();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", ""};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking: the volatile field is read once into a local on the fast
                // path. It is then rechecked under the class lock, so two racing threads still
                // create only one parser.
                Parser<FloatParams> tmp = parser;
                if (tmp == null) {
                    synchronized (FloatParams.class) {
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

    public static final class Builder extends GeneratedMessage.Builder<FloatParams, Builder> implements MessageMarker {
        private Builder() {
            super(FloatParams.defaultInstance);
        }
    }

    static {
        FloatParams instance = new FloatParams();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(FloatParams.class, instance);
    }
}
