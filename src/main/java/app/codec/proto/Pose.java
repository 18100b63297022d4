/*
 * Defines the Pose message and its nested messages: Landmark (x, y and z with several float scores
 * and two enum-backed ints), Detail (an int type, a float weight and raw bytes), Classification
 * (an int index, two floats and a label) and BoundingBox (a center, width and height). Pose holds
 * lists of Landmark, Detail and Classification, two BoundingBox references, a scale, a confidence,
 * raw bytes and an Extra value. Every class registers one default instance in a static block and
 * answers operation numbers in dynamicMethod through OperationIndexMap. Only Pose stores an
 * initialized state that callers can set, while the nested messages always report 1.
 */
package app.codec.proto;

public final class Pose extends GeneratedMessage<Pose, Pose.Builder> implements MessageMarker {
    private static final Pose DEFAULT_INSTANCE;
    private static volatile Parser<Pose> PARSER;
    private float confidence_;
    /**
     * worldBox_, boundingBox_ and extra_ have no initializer, so they stay null on a fresh Pose
     * and on the default instance until set.
     */
    private BoundingBox worldBox_;
    private int bitField0_;
    /**
     * Starts at 2, a value case 7 of dynamicMethod never writes because it stores only 1 or 0, so
     * reading 2 means case 7 has not run on this instance.
     */
    private byte memoizedIsInitialized = 2;
    /**
     * landmarks_, details_ and classifications_ all start as the shared empty ProtoList, so a
     * fresh Pose has empty lists rather than null ones.
     */
    private ProtoList<Landmark> landmarks_ = GeneratedMessage.emptyProtoList();
    private ProtoList<Detail> details_ = GeneratedMessage.emptyProtoList();
    /**
     * Defaults to ByteString.EMPTY rather than null.
     */
    private ByteString data_ = ByteString.EMPTY;
    private ProtoList<Classification> classifications_ = GeneratedMessage.emptyProtoList();
    private BoundingBox boundingBox_;
    private float scale_;
    private Extra extra_;

    private Pose() {
    }

    /**
     * Holds an int index, float score and weight, and a label string, all at Java or empty-string
     * defaults until set.
     */
    public static final class Classification extends GeneratedMessage<Classification, Classification.Builder> implements MessageMarker {
        private static final Classification DEFAULT_INSTANCE;
        private static volatile Parser<Classification> PARSER;
        private int index_;
        private float score_;
        private float weight_;
        private int bitField0_;
        private String label_ = "";

        private Classification() {
        }

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            // Same 1-based lookup as the other messages: indices[i - 1] selects the case, and a 0
            // slot reaches the default and throws.
            switch (OperationIndexMap.indices[i - 1]) {
                case 1:
                    return new Classification();
                case 2:
                    return new Builder();
                case 3:
                    // Kind's verifier is the only non-string entry in this info array.
                    Object[] objArr = {"", "", Kind.verifier(), "", "", ""};
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking on Classification.class, so at most one DefaultParser
                    // is created and published through the volatile PARSER.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Classification.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    // Fixed initialized state of 1; case 7 stores nothing.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Has a single constant, and the constructor ignores both of its arguments, so nothing is
         * stored per constant and getNumber simply returns 0.
         */
        public enum Kind implements NumberedEnum {
            TYPE_UNKNOWN(0, 0);

            static {
                new ClassificationKindMap();
            }

            Kind(int i, int i2) {
            }

            /**
             * Only 0 maps to a constant; any other number, such as 1 or -1, returns null, which
             * callers must check for.
             */
            public static Kind forNumber(int i) {
                if (i == 0) {
                    return TYPE_UNKNOWN;
                }
                return null;
            }

            /**
             * Returns the shared ClassificationKindVerifier instance that the Classification info
             * array carries.
             */
            public static EnumVerifier verifier() {
                return ClassificationKindVerifier.instance;
            }

            @Override
            public final int getNumber() {
                return 0;
            }

            /**
             * Builds text such as <...Kind@1a2b number=0 name=TYPE_UNKNOWN>. The hex part is the
             * identity hash, so the text is not stable across runs. The capacity passed to
             * StringBuilder is only a starting size, and the builder grows if the text is longer.
             */
            public final String toString() {
                String name = Kind.class.getName();
                int identityHashCode = System.identityHashCode(this);
                int number = getNumber();
                String name2 = name();
                StringBuilder sb = new StringBuilder(name.length() + 49 + name2.length());
                sb.append("<");
                sb.append(name);
                sb.append("@");
                sb.append(Integer.toHexString(identityHashCode));
                sb.append(" number=");
                sb.append(number);
                sb.append(" name=");
                sb.append(name2);
                sb.append(">");
                return sb.toString();
            }
        }

        static {
            Classification classification = new Classification();
            DEFAULT_INSTANCE = classification;
            GeneratedMessage.registerDefaultInstance(Classification.class, classification);
        }

        public static final class Builder extends GeneratedMessage.Builder<Classification, Builder> implements MessageMarker {
            private Builder() {
                super(Classification.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Holds an int type, a float weight and raw bytes that default to ByteString.EMPTY. Its info
     * array holds only strings, with no nested class or verifier.
     */
    public static final class Detail extends GeneratedMessage<Detail, Detail.Builder> implements MessageMarker {
        private static final Detail DEFAULT_INSTANCE;
        private static volatile Parser<Detail> PARSER;
        private int bitField0_;
        private int type_;
        private float weight_;
        private ByteString data_ = ByteString.EMPTY;

        private Detail() {
        }

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            switch (OperationIndexMap.indices[i - 1]) {
                case 1:
                    return new Detail();
                case 2:
                    return new Builder();
                case 3:
                    Object[] objArr = {"", "", "", ""};
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Same double-checked locking, on Detail.class.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Detail.class) {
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

        static {
            // Registers Detail's own default instance. This runs when Detail is first initialized,
            // which is separate from Pose's static block.
            Detail detail = new Detail();
            DEFAULT_INSTANCE = detail;
            GeneratedMessage.registerDefaultInstance(Detail.class, detail);
        }

        public static final class Builder extends GeneratedMessage.Builder<Detail, Builder> implements MessageMarker {
            private Builder() {
                super(Detail.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Holds eight float fields and two ints, type_ and visibility_, plus bitField0_. Everything
     * starts at 0.
     */
    public static final class Landmark extends GeneratedMessage<Landmark, Landmark.Builder> implements MessageMarker {
        private static final Landmark DEFAULT_INSTANCE;
        private static volatile Parser<Landmark> PARSER;
        private float confidence_;
        private int bitField0_;
        private float presence_;
        private int type_;
        private int visibility_;
        private float x_;
        private float y_;
        private float z_;
        private float score_;
        private float weight_;

        private Landmark() {
        }

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            switch (OperationIndexMap.indices[i - 1]) {
                case 1:
                    return new Landmark();
                case 2:
                    return new Builder();
                case 3:
                    // Passes LandmarkType's verifier before Visibility's; these two are the only
                    // non-string entries in the array.
                    Object[] objArr = {"", "", "", "", "", LandmarkType.verifier(), "", Visibility.verifier(), "", "", "", ""};
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking on Landmark.class, so at most one DefaultParser is
                    // created.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Landmark.class) {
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

        /**
         * Each constant keeps its number in value, from TYPE_UNKNOWN at 0 to RIGHT_ANKLE at 12,
         * and getNumber returns that stored number.
         */
        public enum LandmarkType implements NumberedEnum {
            TYPE_UNKNOWN(0),
            LEFT_SHOULDER(1),
            RIGHT_SHOULDER(2),
            LEFT_ELBOW(3),
            RIGHT_ELBOW(4),
            LEFT_WRIST(5),
            RIGHT_WRIST(6),
            LEFT_HIP(7),
            RIGHT_HIP(8),
            LEFT_KNEE(9),
            RIGHT_KNEE(10),
            LEFT_ANKLE(11),
            RIGHT_ANKLE(12);
            
            private final int value;

            static {
                new LandmarkTypeMap();
            }

            LandmarkType(int i) {
                this.value = i;
            }

            /**
             * Maps numbers back to constants, so forNumber(5) returns LEFT_WRIST. Anything outside
             * 0 to 12, such as 13 or -1, returns null.
             */
            public static LandmarkType forNumber(int i) {
                switch (i) {
                    case 0:
                        return TYPE_UNKNOWN;
                    case 1:
                        return LEFT_SHOULDER;
                    case 2:
                        return RIGHT_SHOULDER;
                    case 3:
                        return LEFT_ELBOW;
                    case 4:
                        return RIGHT_ELBOW;
                    case 5:
                        return LEFT_WRIST;
                    case 6:
                        return RIGHT_WRIST;
                    case 7:
                        return LEFT_HIP;
                    case 8:
                        return RIGHT_HIP;
                    case 9:
                        return LEFT_KNEE;
                    case 10:
                        return RIGHT_KNEE;
                    case 11:
                        return LEFT_ANKLE;
                    case 12:
                        return RIGHT_ANKLE;
                    default:
                        return null;
                }
            }

            public static EnumVerifier verifier() {
                return LandmarkTypeVerifier.instance;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Uses the same format as Kind.toString, for example <...LandmarkType@1a2b number=5
             * name=LEFT_WRIST>.
             */
            public final String toString() {
                String name = LandmarkType.class.getName();
                int identityHashCode = System.identityHashCode(this);
                int number = getNumber();
                String name2 = name();
                StringBuilder sb = new StringBuilder(name.length() + 49 + name2.length());
                sb.append("<");
                sb.append(name);
                sb.append("@");
                sb.append(Integer.toHexString(identityHashCode));
                sb.append(" number=");
                sb.append(number);
                sb.append(" name=");
                sb.append(name2);
                sb.append(">");
                return sb.toString();
            }
        }

        /**
         * Numbers 0 to 3, kept in value and returned by getNumber.
         */
        public enum Visibility implements NumberedEnum {
            VISIBILITY_UNKNOWN(0),
            VISIBLE(1),
            OCCLUDED_SELF(2),
            OCCLUDED_OTHER(3);
            
            private final int value;

            static {
                new VisibilityMap();
            }

            Visibility(int i) {
                this.value = i;
            }

            /**
             * Tests 0, 1 and 2 in turn, and any number that is not 3 by then returns null. So
             * forNumber(3) reaches OCCLUDED_OTHER, and forNumber(4) or forNumber(-1) gets null.
             */
            public static Visibility forNumber(int i) {
                if (i == 0) {
                    return VISIBILITY_UNKNOWN;
                }
                if (i == 1) {
                    return VISIBLE;
                }
                if (i == 2) {
                    return OCCLUDED_SELF;
                }
                if (i != 3) {
                    return null;
                }
                return OCCLUDED_OTHER;
            }

            public static EnumVerifier verifier() {
                return VisibilityVerifier.instance;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            /**
             * Uses the same format as the other enums, for example <...Visibility@1a2b number=1
             * name=VISIBLE>.
             */
            public final String toString() {
                String name = Visibility.class.getName();
                int identityHashCode = System.identityHashCode(this);
                int number = getNumber();
                String name2 = name();
                StringBuilder sb = new StringBuilder(name.length() + 49 + name2.length());
                sb.append("<");
                sb.append(name);
                sb.append("@");
                sb.append(Integer.toHexString(identityHashCode));
                sb.append(" number=");
                sb.append(number);
                sb.append(" name=");
                sb.append(name2);
                sb.append(">");
                return sb.toString();
            }
        }

        static {
            // Builder() reads DEFAULT_INSTANCE, so this must run before any Landmark builder is
            // made.
            Landmark landmark = new Landmark();
            DEFAULT_INSTANCE = landmark;
            GeneratedMessage.registerDefaultInstance(Landmark.class, landmark);
        }

        public static final class Builder extends GeneratedMessage.Builder<Landmark, Builder> implements MessageMarker {
            private Builder() {
                super(Landmark.DEFAULT_INSTANCE);
            }
        }
    }

    static {
        // Creates and registers only Pose's default instance. Each nested class registers its own
        // when it is first initialized.
        Pose pose = new Pose();
        DEFAULT_INSTANCE = pose;
        GeneratedMessage.registerDefaultInstance(Pose.class, pose);
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (OperationIndexMap.indices[i - 1]) {
            case 1:
                return new Pose();
            case 2:
                return new Builder();
            case 3:
                // Landmark, Detail and Classification appear in the same order as the landmarks_,
                // details_ and classifications_ fields declared above.
                Object[] objArr = {"", "", "", Landmark.class, "", "", Detail.class, "", "", Classification.class, "", "", ""};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on Pose.class: the unlocked read avoids the lock once
                // PARSER is set, and the locked re-read stops a second DefaultParser from being
                // made.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Pose.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Unlike the nested messages, Pose returns its stored byte. The value is 2 until
                // case 7 runs, then 1 or 0.
                return memoizedIsInitialized;
            case 7:
                // A non-null obj stores 1 and null stores 0; obj is not otherwise examined. For
                // example, passing any object and then asking case 6 returns 1.
                memoizedIsInitialized = (byte) (obj != null ? 1 : 0);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Four floats, centerX_, centerY_, width_ and height_, all 0 by default. Pose refers to this
     * class from worldBox_ and boundingBox_.
     */
    public static final class BoundingBox extends GeneratedMessage<BoundingBox, BoundingBox.Builder> implements MessageMarker {
        private static final BoundingBox DEFAULT_INSTANCE;
        private static volatile Parser<BoundingBox> PARSER;
        private float centerX_;
        private float centerY_;
        private float height_;
        private int bitField0_;
        private float width_;

        private BoundingBox() {
        }

        @Override
        protected final Object dynamicMethod(int i, Object obj, Object obj2) {
            switch (OperationIndexMap.indices[i - 1]) {
                case 1:
                    return new BoundingBox();
                case 2:
                    return new Builder();
                case 3:
                    Object[] objArr = {"", "", "", "", ""};
                    return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Same double-checked locking, on BoundingBox.class.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (BoundingBox.class) {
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

        static {
            BoundingBox boundingBox = new BoundingBox();
            DEFAULT_INSTANCE = boundingBox;
            GeneratedMessage.registerDefaultInstance(BoundingBox.class, boundingBox);
        }

        public static final class Builder extends GeneratedMessage.Builder<BoundingBox, Builder> implements MessageMarker {
            private Builder() {
                super(BoundingBox.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Seeded with Pose.DEFAULT_INSTANCE, so it can only be built after Pose's static block has
     * run.
     */
    public static final class Builder extends GeneratedMessage.Builder<Pose, Builder> implements MessageMarker {
        private Builder() {
            super(Pose.DEFAULT_INSTANCE);
        }
    }
}
