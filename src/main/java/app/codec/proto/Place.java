/*
 * Defines a message with a name, a score, a nested Bounds, a ServiceConfig extra, a flag, an index
 * and two string lists, plus the nested Bounds message built from two TextAndBytesMessage values.
 * Every public builder setter calls copyOnWrite if the builder is marked built, then calls the
 * matching private setter. The private setters for name, bounds, extra, min and max reject null
 * through getClass and set a presence bit. Place and Bounds each register a default instance at
 * class load and serve parsers and builders from it. The lists start as the shared empty list and
 * are copied before their first change.
 */
package app.codec.proto;

public final class Place
extends GeneratedMessage<Place, Place.PlaceBuilder>
implements MessageMarker {
    private static volatile Parser<Place> cachedParser;
    private static final Place defaultInstance;
    private int bitField;
    private ServiceConfig extra;
    private float score;
    private Bounds bounds;
    private boolean active;
    private String name = "";
    /**
     * index starts at -1, not Java's default 0.
     */
    private int index = -1;
    /**
     * Both lists start as the list returned by emptyProtoList, which addAllTags tests with
     * isModifiable before it writes.
     */
    private ProtoList<String> labels = GeneratedMessage.emptyProtoList();
    private ProtoList<String> tags = GeneratedMessage.emptyProtoList();

    static {
        Place place;
        defaultInstance = place = new Place();
        GeneratedMessage.registerDefaultInstance(Place.class, place);
    }

    private Place() {
    }

    private final void setName(String name) {
        // getClass() throws NullPointerException for a null name before the bit is set, so a
        // failed call leaves both bitField and name unchanged.
        name.getClass();
        // Presence bits: 1 is name, 2 is bounds, 8 is score and 0x20 is extra; setting name and
        // score gives a bitField of 9.
        this.bitField |= 1;
        this.name = name;
    }

    public static PlaceBuilder newBuilder() {
        // Builders start from the registered default instance through newBuilderForType, not
        // through a direct constructor call.
        return defaultInstance.newBuilderForType();
    }

    private final void setBounds(Bounds bounds) {
        bounds.getClass();
        this.bounds = bounds;
        this.bitField |= 2;
    }

    private final void setScore(float score) {
        // A primitive score cannot be null, so there is no check here, and setting 0.0f still
        // marks bit 8.
        this.bitField |= 8;
        this.score = score;
    }

    private final void addAllTags(Iterable<String> iterable) {
        // Copy the shared list before the first change
        if (!this.tags.isModifiable()) {
            this.tags = GeneratedMessage.mutableCopy(this.tags);
        }
        // This runs only after the check above, so the append never targets the shared empty list
        // that a new instance starts with.
        MessageBase.addAll(iterable, this.tags);
    }

    private final void setExtra(ServiceConfig extra) {
        extra.getClass();
        this.extra = extra;
        this.bitField |= 0x20;
    }

    // Runtime hook: the method index selects instance, builder, message info, default instance or parser
    @Override
    protected final Object dynamicMethod(int method, Object object, Object object2) {
        switch (MethodTypeSwitchMap.MAP[method - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                // Place keeps its own parser cache and locks on Place.class.
                Object obj = cachedParser;
                if (obj == null) {
                    synchronized (Place.class) {
                        obj = cachedParser;
                        if (obj == null) {
                            obj = new GeneratedMessage.DefaultParser(defaultInstance);
                            cachedParser = (Parser)obj;
                        }
                    }
                }
                return obj;
            }
            case 4: {
                return defaultInstance;
            }
            case 3: {
                return GeneratedMessage.newMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            }
            case 2: {
                return new PlaceBuilder();
            }
            case 1: 
        }
        return new Place();
    }

    /**
     * Nested message with min and max TextAndBytesMessage fields; bit 1 marks min and bit 2 marks
     * max, so setting both gives 3.
     */
    public static final class Bounds
    extends GeneratedMessage<Bounds, Bounds.BoundsBuilder>
    implements MessageMarker {
        private static volatile Parser<Bounds> cachedParser;
        private static final Bounds defaultInstance;
        private int bitField;
        private TextAndBytesMessage max;
        private TextAndBytesMessage min;

        static {
            Bounds bounds;
            defaultInstance = bounds = new Bounds();
            GeneratedMessage.registerDefaultInstance(Bounds.class, bounds);
        }

        private Bounds() {
        }

        private final void setMax(TextAndBytesMessage textAndBytesMessage) {
            // A null argument throws at getClass before the field or the bit changes.
            textAndBytesMessage.getClass();
            this.max = textAndBytesMessage;
            this.bitField |= 2;
        }

        private final void setMin(TextAndBytesMessage textAndBytesMessage) {
            textAndBytesMessage.getClass();
            this.min = textAndBytesMessage;
            this.bitField |= 1;
        }

        public static BoundsBuilder newBuilder() {
            return defaultInstance.newBuilderForType();
        }

        /**
         * Returns the same registered object on every call; Place declares no such accessor.
         */
        public static Bounds getDefaultInstance() {
            return defaultInstance;
        }

        // Runtime hook: the method index selects instance, builder, message info, default instance or parser
        @Override
        protected final Object dynamicMethod(int method, Object object, Object object2) {
            switch (MethodTypeSwitchMap.MAP[method - 1]) {
                default: {
                    throw new UnsupportedOperationException();
                }
                case 7: {
                    return null;
                }
                case 6: {
                    return (byte)1;
                }
                case 5: {
                    // The Bounds cache is separate from Place's, and each class locks on its own
                    // Class object, so building one parser never waits on the other.
                    Object obj = cachedParser;
                    if (obj == null) {
                        synchronized (Bounds.class) {
                            obj = cachedParser;
                            if (obj == null) {
                                obj = new GeneratedMessage.DefaultParser(defaultInstance);
                                cachedParser = (Parser)obj;
                            }
                        }
                    }
                    return obj;
                }
                case 4: {
                    return defaultInstance;
                }
                case 3: {
                    return GeneratedMessage.newMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
                }
                case 2: {
                    return new BoundsBuilder();
                }
                case 1: 
            }
            return new Bounds();
        }

        public static final class BoundsBuilder
        extends GeneratedMessage.Builder<Bounds, BoundsBuilder>
        implements MessageMarker {
            private BoundsBuilder() {
                super(Bounds.defaultInstance);
            }

            /**
             * Takes a TextAndBytesMessage.Builder and stores its build() result, unlike
             * PlaceBuilder.setBounds, which takes a Bounds that is already built.
             */
            public final BoundsBuilder setMax(TextAndBytesMessage.Builder builder) {
                // Once the builder is marked built, this calls copyOnWrite and clears isBuilt
                // before any change, so a chain of setters copies at most once.
                if (this.isBuilt) {
                    this.copyOnWrite();
                    this.isBuilt = false;
                }
                this.instance.setMax(builder.build());
                return this;
            }

            public final BoundsBuilder setMin(TextAndBytesMessage.Builder builder) {
                if (this.isBuilt) {
                    this.copyOnWrite();
                    this.isBuilt = false;
                }
                this.instance.setMin(builder.build());
                return this;
            }
        }
    }

    /**
     * Public entry point to the private Place setters; each method runs the same copy-if-built
     * step and returns this for chaining.
     */
    public static final class PlaceBuilder
    extends GeneratedMessage.Builder<Place, PlaceBuilder>
    implements MessageMarker {
        private PlaceBuilder() {
            super(Place.defaultInstance);
        }

        public final PlaceBuilder addAllTags(Iterable<String> iterable) {
            if (this.isBuilt) {
                this.copyOnWrite();
                this.isBuilt = false;
            }
            this.instance.addAllTags(iterable);
            return this;
        }

        /**
         * Expects a finished Bounds, such as one from Bounds.newBuilder() after its setters; a
         * null argument throws from Place.setBounds.
         */
        public final PlaceBuilder setBounds(Bounds bounds) {
            if (this.isBuilt) {
                this.copyOnWrite();
                this.isBuilt = false;
            }
            this.instance.setBounds(bounds);
            return this;
        }

        public final PlaceBuilder setExtra(ServiceConfig serviceConfig) {
            if (this.isBuilt) {
                this.copyOnWrite();
                this.isBuilt = false;
            }
            this.instance.setExtra(serviceConfig);
            return this;
        }

        /**
         * A null name throws NullPointerException from Place.setName, but only after the
         * copy-if-built step has already run.
         */
        public final PlaceBuilder setName(String name) {
            if (this.isBuilt) {
                this.copyOnWrite();
                this.isBuilt = false;
            }
            this.instance.setName(name);
            return this;
        }

        public final PlaceBuilder setScore(float score) {
            if (this.isBuilt) {
                this.copyOnWrite();
                this.isBuilt = false;
            }
            this.instance.setScore(score);
            return this;
        }
    }
}
