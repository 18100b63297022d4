/*
 * Message type holding a string label and three integer dimensions, with no bit field. All
 * behaviour goes through dynamicMethod, which maps a numeric kind to a new instance, a builder,
 * message info, the registered default instance, a shared parser, or a constant initialised flag.
 * The default instance comes from the static initialiser and seeds every builder.
 */
package app.codec.proto;

public final class LabeledBox extends GeneratedMessage<LabeledBox, LabeledBox.Builder> implements MessageMarker {
    private static final LabeledBox defaultInstance;
    private static volatile Parser<LabeledBox> parser;
    private int depth;
    private int height;
    /**
     * Starts as an empty string rather than null, in both the default instance and fresh
     * instances.
     */
    private String label = "";
    private int width;

    private LabeledBox() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (LabeledBoxMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new LabeledBox();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<LabeledBox> tmp = parser;
                if (tmp == null) {
                    synchronized (LabeledBox.class) {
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

    public static final class Builder extends GeneratedMessage.Builder<LabeledBox, Builder> implements MessageMarker {
        private Builder() {
            super(LabeledBox.defaultInstance);
        }
    }

    static {
        // The field is assigned before registering, so the registered object and defaultInstance
        // are the same instance.
        LabeledBox instance = new LabeledBox();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(LabeledBox.class, instance);
    }
}
