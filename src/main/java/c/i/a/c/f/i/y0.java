/*
 * Defines y0, a message type with builder a_2 and default instance zzcxc. Its a(int, Object,
 * Object) maps operation ids through n1.a and answers with a new instance or builder, message
 * info, the default, a lazily cached parser, or initialization state 1.
 */
package c.i.a.c.f.i;

public final class y0
        extends cf<y0, y0.a_2>
        implements pg {

    private y0() {
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (n1.a[method - 1]) {
            case 1:
                return new y0();
            case 2:
                return new y0.a_2();
            case 3:
                return cf.newMessageInfo(zzcxc, "", new Object[]{"", "", "", ""});
            case 4:
                return zzcxc;
            case 5:
                // Read without a lock, then again under y0.class, so two racing callers still
                // share one parser.
                ah parser = y0.zzj;
                if (parser == null) {
                    synchronized (y0.class) {
                        parser = y0.zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzcxc);
                            y0.zzj = parser;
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
            extends cf.a_2<y0, y0.a_2>
            implements pg {

        private a_2() {
            super(y0.zzcxc);
        }
    }
    /**
     * This initializer runs before the static block, so the registration there gets the created
     * default.
     */
    private static final y0 zzcxc = new y0();
    private c1 zzcwz;
    private o0 zzcxa;
    private s0 zzcxb;
    private int zzf;
    private static volatile ah<y0> zzj;

    static {
        cf.registerDefaultInstance(y0.class, zzcxc);
    }

}
