/*
 * Defines ResultList, a message whose only field is a list of ResultItem messages that starts
 * empty. It uses the shared default-instance, builder and dynamicMethod pattern, with
 * ResultListOperationMap translating operation numbers into the switch's cases, and it reports a
 * fixed initialized state of 1.
 */
package app.codec.proto;

public final class ResultList extends GeneratedMessage<ResultList, ResultList.Builder> implements MessageMarker {
    private static final ResultList DEFAULT_INSTANCE;
    private static volatile Parser<ResultList> PARSER;
    /**
     * Starts as the shared empty list, so a default ResultList holds zero items rather than a null
     * field.
     */
    private ProtoList<ResultItem> items_ = GeneratedMessage.emptyProtoList();

    private ResultList() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Operation numbers are 1-based, so an i of 0 throws ArrayIndexOutOfBoundsException. A
        // table value matching no case reaches the default branch and throws
        // UnsupportedOperationException.
        switch (ResultListOperationMap.indices[i - 1]) {
            case 1:
                return new ResultList();
            case 2:
                return new Builder();
            case 3:
                // ResultItem.class is the single class reference, matching the items_ list.
                Object[] objArr = {"", ResultItem.class};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on ResultList.class keeps creation to one parser, which
                // is published through the volatile PARSER.
                Parser<ResultList> parser = PARSER;
                if (parser == null) {
                    synchronized (ResultList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Always 1; case 7 below ignores its argument.
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessage.Builder<ResultList, Builder> implements MessageMarker {
        private Builder() {
            super(ResultList.DEFAULT_INSTANCE);
        }
    }

    static {
        // Builder() passes DEFAULT_INSTANCE to its superclass, so it must be set here first.
        ResultList resultList = new ResultList();
        DEFAULT_INSTANCE = resultList;
        GeneratedMessage.registerDefaultInstance(ResultList.class, resultList);
    }
}
