/*
 * Defines xi, a message type with builder a_2 and default instance zzckf. Its a(int, Object,
 * Object) maps operation ids through n1.a and returns new instances or builders, message info, the
 * default, a cached parser, or initialization state 1.
 */
package c.i.a.c.f.i;

public final class xi
        extends cf<xi, xi.a_2>
        implements pg {

    private xi() {
    }

    /**
     * Returns the shared default instance itself.
     */
    public static xi m() {
        return zzckf;
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (n1.a[method - 1]) {
            case 1:
                return new xi();
            case 2:
                return new xi.a_2();
            case 3:
                // Besides the default instance, the info array holds the verifier from
                // oj.internalGetVerifier(), fetched again on each call.
                return cf.newMessageInfo(zzckf, "", new Object[]{"", "", oj.internalGetVerifier(), "", ""});
            case 4:
                return zzckf;
            case 5:
                // Double-checked locking on xi.class, with a volatile field, creates the parser at
                // most once.
                ah parser = xi.zzj;
                if (parser == null) {
                    synchronized (xi.class) {
                        parser = xi.zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzckf);
                            xi.zzj = parser;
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
            extends cf.a_2<xi, xi.a_2>
            implements pg {

        private a_2() {
            super(xi.zzckf);
        }
    }
    private static final xi zzckf;
    private int zzckc;
    private fj zzckd;
    private bj zzcke;
    private int zzf;
    private static volatile ah<xi> zzj;

    static {
        // The default is created before it is registered, and builders are seeded from it.
        zzckf = new xi();
        cf.registerDefaultInstance(xi.class, zzckf);
    }
}
