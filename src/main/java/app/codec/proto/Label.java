/*
 * Defines the Label message, a text label paired with a float score. It uses the same
 * default-instance, builder and dynamicMethod pattern as the other messages here, except that
 * operation numbers are translated through LabelOperationMap instead of OperationIndexMap.
 */
package app.codec.proto;

public final class Label extends GeneratedMessage<Label, Label.Builder> implements MessageMarker {
    private static final Label DEFAULT_INSTANCE;
    private static volatile Parser<Label> PARSER;
    private int bitField0_;
    private String label_ = "";
    private float score_;

    private Label() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Because this switch reads LabelOperationMap, changing the case numbers in
        // OperationIndexMap does not affect Label. A table value that matches no case reaches the
        // default branch and throws.
        switch (LabelOperationMap.indices[i - 1]) {
            case 1:
                return new Label();
            case 2:
                return new Builder();
            case 3:
                Object[] objArr = {"", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Typed as Parser<Label>; the same double-checked locking as the other messages
                // leaves one DefaultParser per class.
                Parser<Label> parser = PARSER;
                if (parser == null) {
                    synchronized (Label.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Always reports an initialized state of 1, and case 7 discards what it is given.
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<Label, Builder> implements MessageMarker {
        private Builder() {
            super(Label.DEFAULT_INSTANCE);
        }
    }

    static {
        // Builder() passes DEFAULT_INSTANCE to its superclass, so this block must run before any
        // builder exists.
        Label label = new Label();
        DEFAULT_INSTANCE = label;
        GeneratedMessage.registerDefaultInstance(Label.class, label);
    }
}
