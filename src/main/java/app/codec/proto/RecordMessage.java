/*
 * Message type with scalar, string, list and nested message fields, dispatched through
 * dynamicMethod. Unlike the simpler message types, it keeps a memoized initialisation byte: case 7
 * records a result and case 6 reports it. The constructor sets empty lists, an empty title and
 * visible true. The static initialiser registers that constructed object as the default instance
 * used by builders and the lazily created parser.
 */
package app.codec.proto;

public final class RecordMessage extends GeneratedMessage<RecordMessage, RecordMessage.Builder> implements MessageMarker {
    private static final RecordMessage defaultInstance;
    private static volatile Parser<RecordMessage> parser;
    private int bitField;
    /**
     * Starts at 2, a value case 7 never writes, so 2 shows that no result has been stored yet.
     */
    private byte initialized = 2;
    private IntList ids;
    private int kind;
    private RecordExtra extra;
    private ProtoList<RecordItem> items;
    private float ratio;
    private RecordMeta meta;
    private TextAndBytesMessage origin;
    private TextAndBytesMessage start;
    private TextAndBytesMessage end;
    private String title;
    private TextAndBytesMessage target;
    private boolean visible;

    private RecordMessage() {
        this.ids = emptyIntList();
        this.title = "";
        this.items = emptyProtoList();
        this.visible = true;
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (RecordMessageMethods.kindToCase[methodToInvoke - 1]) {
            case 1:
                return new RecordMessage();
            case 2:
                return new Builder();
            case 3:
                // Holds RecordItem.class, the element type of the items list, alongside the
                // strings.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", RecordItem.class, ""};
                return newMessageInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<RecordMessage> tmp = parser;
                if (tmp == null) {
                    synchronized (RecordMessage.class) {
                        tmp = parser;
                        if (tmp == null) {
                            tmp = new GeneratedMessage.DefaultParser<>(defaultInstance);
                            parser = tmp;
                        }
                    }
                }
                return tmp;
            case 6:
                return Byte.valueOf(this.initialized);
            case 7:
                // A null argument stores 0 and any other argument stores 1; the argument's own
                // value is never inspected.
                this.initialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<RecordMessage, Builder> implements MessageMarker {
        private Builder() {
            super(RecordMessage.defaultInstance);
        }
    }

    static {
        RecordMessage instance = new RecordMessage();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(RecordMessage.class, instance);
    }
}
