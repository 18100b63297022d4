/*
 * Message type combining four boolean flags, a string tag, an integer level and two nested
 * messages, handled through kind-based dispatch in dynamicMethod. Creating instances and builders,
 * building message info, returning the default instance and lazily creating one shared parser all
 * rest on the default instance registered in the static initialiser.
 */
package app.codec.proto;

public final class OptionsMessage extends GeneratedMessage<OptionsMessage, OptionsMessage.Builder> implements MessageMarker {
    private static final OptionsMessage defaultInstance;
    private static volatile Parser<OptionsMessage> parser;
    private int bitField;
    private boolean cached;
    private boolean enabled;
    /**
     * This nested message field has no initialiser and so starts as null, unlike tag, which starts
     * empty.
     */
    private OptionsPayload options;
    private String tag = "";
    /**
     * Defaults to 1, not 0, so an untouched instance reports level 1.
     */
    private int level = 1;
    private boolean strict;
    private ServiceConfig header;
    private boolean verbose;

    private OptionsMessage() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (OptionsMessageMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new OptionsMessage();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", ""};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<OptionsMessage> tmp = parser;
                if (tmp == null) {
                    synchronized (OptionsMessage.class) {
                        tmp = parser;
                        if (tmp == null) {
                            tmp = new GeneratedMessage.DefaultParser<>(defaultInstance);
                            parser = tmp;
                        }
                    }
                }
                return tmp;
            case 6:
                // Constant 1 here: case 7 discards its argument, so no initialised state is stored
                // for this type.
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<OptionsMessage, Builder> implements MessageMarker {
        private Builder() {
            super(OptionsMessage.defaultInstance);
        }
    }

    static {
        OptionsMessage instance = new OptionsMessage();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(OptionsMessage.class, instance);
    }
}
