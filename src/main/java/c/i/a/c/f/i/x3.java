/*
 * Defines x3, a message type with builder a_2. Its a(int, Object, Object) maps operation ids
 * through n1.a and answers with a new instance or builder, message info, the default instance or a
 * cached parser. The initialization state is always 1, and case 7 does nothing.
 */
package c.i.a.c.f.i;

public final class x3
        extends cf<x3, x3.a_2>
        implements pg {

    private x3() {
        // zzcu starts as cf's empty int list, so it is not null on a fresh instance.
        zzcu = emptyIntList();
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (n1.a[method - 1]) {
            case 1:
                return new x3();
            case 2:
                return new x3.a_2();
            case 3:
                return cf.newMessageInfo(zzcv, "", new Object[]{"", "", ""});
            case 4:
                return zzcv;
            case 5:
                // Double-checked locking on x3.class, with a volatile field, creates the parser at
                // most once.
                ah parser = x3.zzj;
                if (parser == null) {
                    synchronized (x3.class) {
                        parser = x3.zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzcv);
                            x3.zzj = parser;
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
            extends cf.a_2<x3, x3.a_2>
            implements pg {

        private a_2() {
            super(x3.zzcv);
        }

    }
    private static final x3 zzcv;
    private q3 zzct;
    private if_ zzcu;
    private int zzf;
    private static volatile ah<x3> zzj;

    static {
        // The default zzcv is built and registered at class load, and every builder starts from
        // it.
        zzcv = new x3();
        cf.registerDefaultInstance(x3.class, zzcv);
    }
}
