/*
 * Holds a message with a float confidence, two string fields and an int bitmask, and connects it
 * to GeneratedMessage through one dispatch method. Class initialisation builds a single default
 * instance and registers it under Annotation.class. The builder, the message info and the parser
 * all start from that one object. The parser is made on its first request and then cached. No
 * accessors or setters are declared here.
 */
package app.codec.proto;

public final class Annotation
extends GeneratedMessage<Annotation, Annotation.AnnotationBuilder>
implements MessageMarker {
    private static volatile Parser<Annotation> cachedParser;
    private static final Annotation defaultInstance;
    private int bitField;
    private float confidence;
    private String label;
    private String text;

    static {
        Annotation annotation;
        // The chained assignment makes the final field and the registered object the same
        // instance, so the factory cases below and any lookup by class share one default.
        defaultInstance = annotation = new Annotation();
        GeneratedMessage.registerDefaultInstance(Annotation.class, annotation);
    }

    private Annotation() {
        this.label = "";
        this.text = "";
    }

    // Runtime hook: the method index selects instance, builder, message info, default instance or parser
    @Override
    protected final Object dynamicMethod(int method, Object object, Object object2) {
        // Indices start at 1, so method 0 reads MAP[-1] and throws ArrayIndexOutOfBoundsException
        // before the switch; neither object argument is read in any case.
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
                Object obj = cachedParser;
                if (obj == null) {
                    synchronized (Annotation.class) {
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
                return GeneratedMessage.newMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            }
            case 2: {
                return new AnnotationBuilder();
            }
            // Case 1 has no body and drops out of the switch to the final return, which yields a
            // fresh instance.
            case 1: 
        }
        return new Annotation();
    }

    public static final class AnnotationBuilder
    extends GeneratedMessage.Builder<Annotation, AnnotationBuilder>
    implements MessageMarker {
        private AnnotationBuilder() {
            super(Annotation.defaultInstance);
        }
    }
}
