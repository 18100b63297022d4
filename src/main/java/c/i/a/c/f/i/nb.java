/*
 * Message type with a wb submessage, a float, an int, a boolean and a second int, plus the enum
 * b_2, whose only numbers are 0 and 2. Its a method passes the b_2 verifier among the field
 * descriptors for cf, and the static block registers the default instance when the class loads.
 */
package c.i.a.c.f.i;

public final class nb extends cf<nb, nb.a_2> implements pg {
    private static volatile ah<nb> zzj;
    private static final nb zzbql = new nb();
    private wb zzbqh;
    private float zzbqi;
    private int zzbqj;
    private boolean zzbqk;
    private int zzf;

    public static final class a_2 extends cf.a_2<nb, nb.a_2> implements pg {
        private a_2() {
            super(nb.zzbql);
        }
    }

    /**
     * Numbers skip 1: DETECTOR_UNDEFINED is 0 and DETECTOR_PHOTOS_V0 is 2.
     */
    public enum b_2 implements hf {
        DETECTOR_UNDEFINED(0),
        DETECTOR_PHOTOS_V0(2);

        static {
            // Creates a pb when the enum class initializes; the instance is not kept.
            new pb();
        }
        private final int a;

        private b_2(int i) {
            this.a = i;
        }

        /**
         * Unknown numbers, including the skipped 1 and any negative, return null; e.g.
         * forNumber(2) gives DETECTOR_PHOTOS_V0 and forNumber(1) gives null.
         */
        public static nb.b_2 forNumber(int i) {
            if (i == 0) {
                return DETECTOR_UNDEFINED;
            }
            if (i != 2) {
                return null;
            }
            return DETECTOR_PHOTOS_V0;
        }

        public static jf internalGetVerifier() {
            return rb.a;
        }

        @Override
        public final String toString() {
            // Same format as n6.a_2: class name, "@", hex identity hash, number and name between
            // angle brackets.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<");
            stringBuilder.append(nb.b_2.class.getName());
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
                return new nb();
            case 2:
                return new nb.a_2();
            case 3:
                // Passes rb.a, obtained through internalGetVerifier, as the fifth element of the
                // descriptor array.
                return cf.newMessageInfo(zzbql, "", new Object[]{"", "", "", "", nb.b_2.internalGetVerifier(), ""});
            case 4:
                return zzbql;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (nb.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzbql);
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

    private nb() {
    }

    static {
        cf.registerDefaultInstance(nb.class, zzbql);
    }
}
