/*
 * Holds a message with two double fields, zzaf and zzag, and an int bitmask, connected to
 * GeneratedMessage through one dispatch method. The static block builds and registers the default
 * instance before any case can return it. The parser is made on demand from that same instance.
 * Unlike the sibling messages, its message info array names its fields.
 */
package app.codec.proto;

public final class Coordinates
extends GeneratedMessage<Coordinates, Coordinates.CoordinatesBuilder>
implements MessageMarker {
    private static volatile Parser<Coordinates> cachedParser;
    private static final Coordinates defaultInstance;
    private int bitField;
    private double zzaf;
    private double zzag;

    static {
        Coordinates coordinates;
        defaultInstance = coordinates = new Coordinates();
        GeneratedMessage.registerDefaultInstance(Coordinates.class, coordinates);
    }

    /**
     * No field needs a start value: both doubles begin at 0.0 and the bitmask at 0.
     */
    private Coordinates() {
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
                // The parser is checked twice, once without the lock and once inside it, so
                // concurrent first callers end up sharing a single parser.
                Object obj = cachedParser;
                if (obj == null) {
                    synchronized (Coordinates.class) {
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
                // The strings zzaf and zzag match the declared field names character for
                // character.
                return GeneratedMessage.newMessageInfo(defaultInstance, "", new Object[]{"", "zzaf", "zzag"});
            }
            case 2: {
                return new CoordinatesBuilder();
            }
            case 1: 
        }
        return new Coordinates();
    }

    public static final class CoordinatesBuilder
    extends GeneratedMessage.Builder<Coordinates, CoordinatesBuilder>
    implements MessageMarker {
        private CoordinatesBuilder() {
            super(Coordinates.defaultInstance);
        }
    }
}
