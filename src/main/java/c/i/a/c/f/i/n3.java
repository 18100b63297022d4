/*
 * Message type with three int fields. Its builder starts from the shared default instance, which
 * the static block registers with cf at class load, and its a method answers cf's requests by case
 * number.
 */
package c.i.a.c.f.i;

public final class n3 extends cf<n3, n3.a_2> implements pg {
    private static volatile ah<n3> zzj;
    private static final n3 zzce = new n3();
    private int zzcc;
    private int zzcd;
    private int zzf;

    public static final class a_2 extends cf.a_2<n3, n3.a_2> implements pg {
        private a_2() {
            super(n3.zzce);
        }
    }

    // Runs the runtime operation selected through the switch map.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        switch (n1.a[i - 1]) {
            case 1:
                return new n3();
            case 2:
                return new n3.a_2();
            case 3:
                // Field metadata is built anew on every call; this method caches it nowhere,
                // unlike the parser in case 5.
                return cf.newMessageInfo(zzce, "", new Object[]{"", "", ""});
            case 4:
                return zzce;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (n3.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzce);
                            zzj = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                // Reports 1 on every call. This class keeps no per-instance initialization byte,
                // so case 7 has nothing to record and returns null.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private n3() {
    }

    static {
        cf.registerDefaultInstance(n3.class, zzce);
    }
}
