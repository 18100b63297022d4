/*
 * Message type with a long, several ints, two strings, an Object field and a list of nested b_2
 * messages. Nested types are its builder c_2, the two-int message b_2 with its own builder, and
 * the enum a_2, whose numbers 0 to 12 map to constants. The a method hands cf the field classes
 * and enum verifiers. Both n6 and b_2 register their default instances in their static blocks.
 */
package c.i.a.c.f.i;

public final class n6 extends cf<n6, n6.c_2> implements pg {
    private static volatile ah<n6> zzj;
    private static final n6 zzrj = new n6();
    private long zzdm;
    private int zzf;
    /**
     * Declared as Object, so code that reads it must check or cast its runtime type.
     */
    private Object zzrd;
    private int zzre;
    private int zzri;
    private int zzrc = 0;
    private String zzrf = "";
    /**
     * Starts as cf.emptyProtobufList(); adding to it requires swapping in cf.mutableCopy first,
     * the pattern n7 uses for its list.
     */
    private nf<n6.b_2> zzrg = cf.emptyProtobufList();
    private String zzrh = "";

    public static final class c_2 extends cf.a_2<n6, n6.c_2> implements pg {
        private c_2() {
            super(n6.zzrj);
        }
    }

    public static final class b_2 extends cf<n6.b_2, n6.b_2.a_2> implements pg {
        private static volatile ah<n6.b_2> zzj;
        /**
         * Default instance of the nested message, shared by its builder, case 4 and the parser
         * built in case 5.
         */
        private static final n6.b_2 zzsb = new n6.b_2();
        private int zzf;
        private int zzrz;
        private int zzsa;

        public static final class a_2 extends cf.a_2<n6.b_2, n6.b_2.a_2> implements pg {
            private a_2() {
                super(n6.b_2.zzsb);
            }
        }

        // Runs the runtime operation selected through the switch map.
        @Override
        protected final Object a(int i, Object arg0, Object arg1) {
            switch (n1.a[i - 1]) {
                case 1:
                    return new n6.b_2();
                case 2:
                    return new n6.b_2.a_2();
                case 3:
                    return cf.newMessageInfo(zzsb, "", new Object[]{"", "", ""});
                case 4:
                    return zzsb;
                case 5: {
                    ah parser = zzj;
                    if (parser == null) {
                        // Locks on b_2's own class, so its parser is created apart from the outer
                        // n6 parser.
                        synchronized (n6.b_2.class) {
                            parser = zzj;
                            if (parser == null) {
                                parser = new cf.c_2<>(zzsb);
                                zzj = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private b_2() {
        }

        static {
            cf.registerDefaultInstance(n6.b_2.class, zzsb);
        }
    }

    /**
     * Enum whose constants carry the numbers 0 to 12 in declaration order.
     */
    public enum a_2 implements hf {
        UNSPECIFIED(0),
        CONTACT_INFO(1),
        EMAIL(2),
        ISBN(3),
        PHONE(4),
        PRODUCT(5),
        SMS(6),
        TEXT(7),
        URL(8),
        WIFI(9),
        GEO(10),
        CALENDAR_EVENT(11),
        DRIVER_LICENSE(12);

        static {
            // Creates an r6 when the enum class initializes and keeps no reference to it.
            new r6();
        }
        private final int a;

        private a_2(int i) {
            this.a = i;
        }

        /**
         * Maps a number back to its constant: forNumber(8) gives URL, and any number outside 0 to
         * 12, such as 13 or -1, gives null rather than throwing.
         */
        public static n6.a_2 forNumber(int i) {
            switch (i) {
                case 0:
                    return UNSPECIFIED;
                case 1:
                    return CONTACT_INFO;
                case 2:
                    return EMAIL;
                case 3:
                    return ISBN;
                case 4:
                    return PHONE;
                case 5:
                    return PRODUCT;
                case 6:
                    return SMS;
                case 7:
                    return TEXT;
                case 8:
                    return URL;
                case 9:
                    return WIFI;
                case 10:
                    return GEO;
                case 11:
                    return CALENDAR_EVENT;
                case 12:
                    return DRIVER_LICENSE;
                default:
                    return null;
            }
        }

        /**
         * Returns q6.a, which n6's case 3 passes to cf among the field descriptors.
         */
        public static jf internalGetVerifier() {
            return q6.a;
        }

        @Override
        public final String toString() {
            // Builds "<", the class name, "@", the hex identity hash, then " number=" and "
            // name="; for URL the text ends in "number=8 name=URL>". The hash part can differ from
            // run to run.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<");
            stringBuilder.append(n6.a_2.class.getName());
            stringBuilder.append('@');
            stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
            stringBuilder.append(" number=");
            stringBuilder.append(this.a);
            stringBuilder.append(" name=");
            stringBuilder.append(name());
            stringBuilder.append('>');
            return stringBuilder.toString();
        }

        @Override
        public final int getNumber() {
            return this.a;
        }
    }

    // Runs the runtime operation selected through the switch map.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        switch (n1.a[i - 1]) {
            case 1:
                return new n6();
            case 2:
                return new n6.c_2();
            case 3:
                // Besides the descriptor strings, the array carries the s6 and a_2 verifiers and
                // the classes b_2, w3, k9, s3, ka and a4, which cf uses to create nested messages
                // and check enum numbers.
                return cf.newMessageInfo(zzrj, "", new Object[]{"", "", "", "", s6.internalGetVerifier(), "", "", n6.b_2.class, "", w3.class, k9.class, s3.class, ka.class, a4.class, "", "", n6.a_2.internalGetVerifier()});
            case 4:
                return zzrj;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (n6.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzrj);
                            zzj = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private n6() {
    }

    static {
        cf.registerDefaultInstance(n6.class, zzrj);
    }
}
