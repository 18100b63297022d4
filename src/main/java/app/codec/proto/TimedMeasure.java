/*
 * Message type pairing a long timestamp with a float weight. dynamicMethod turns a numeric kind
 * into a new instance, a builder, message info, the default instance, the shared parser or a fixed
 * initialised byte. It throws UnsupportedOperationException when the lookup table maps the kind to
 * any other case. The static initialiser creates and registers the default instance that builders
 * start from.
 */
package app.codec.proto;

public final class TimedMeasure extends GeneratedMessage<TimedMeasure, TimedMeasure.Builder> implements MessageMarker {
    private static final TimedMeasure defaultInstance;
    private static volatile Parser<TimedMeasure> parser;
    private int bitField;
    private long timestamp;
    private float weight;

    private TimedMeasure() {
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (TimedMeasureMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new TimedMeasure();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", ""};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                // Reading the volatile field into a local once keeps the common path to a single
                // volatile read.
                Parser<TimedMeasure> tmp = parser;
                if (tmp == null) {
                    synchronized (TimedMeasure.class) {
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

    public static final class Builder extends GeneratedMessage.Builder<TimedMeasure, Builder> implements MessageMarker {
        /**
         * Private, so only code inside TimedMeasure can create builders; dynamicMethod's case 2
         * does so.
         */
        private Builder() {
            super(TimedMeasure.defaultInstance);
        }
    }

    static {
        TimedMeasure instance = new TimedMeasure();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(TimedMeasure.class, instance);
    }
}
