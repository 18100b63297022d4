/*
 * Defines x4, a message type with builder a_2 and default instance zzfa. Its a(int, Object,
 * Object) maps operation ids through n1.a and returns a new instance or builder, message info, the
 * default, a lazily cached parser, or initialization state 1.
 */
package c.i.a.c.f.i;

public final class x4
        extends cf<x4, x4.a_2>
        implements pg {

    private x4() {
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (n1.a[method - 1]) {
            case 1:
                return new x4();
            case 2:
                return new x4.a_2();
            case 3:
                // The info array names zzew, zzex and zzey as written and pairs them with the
                // default instance.
                return cf.newMessageInfo(zzfa, "", new Object[]{"", "zzew", "zzex", "zzey", ""});
            case 4:
                return zzfa;
            case 5:
                // Read without a lock first, then again under x4.class, so at most one parser is
                // created.
                ah parser = x4.zzj;
                if (parser == null) {
                    synchronized (x4.class) {
                        parser = x4.zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzfa);
                            x4.zzj = parser;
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

    public static final class a_2
            extends cf.a_2<x4, x4.a_2>
            implements pg {

        private a_2() {
            super(x4.zzfa);
        }

    }
    /**
     * This field initializer runs before the static block below, so the registration there gets a
     * non-null default.
     */
    private static final x4 zzfa = new x4();
    private l4 zzew;
    private p4 zzex;
    private m4 zzey;
    private t4 zzez;
    private int zzf;
    private static volatile ah<x4> zzj;

    static {
        cf.registerDefaultInstance(x4.class, zzfa);
    }
}
