package c.i.a.c.f.i;

public final class n2 extends cf<n2, n2.a_2> implements pg {
    private static volatile ah<n2> zzj;
    private static final n2 zzdbf = new n2();

    public static final class a_2 extends cf.a_2<n2, n2.a_2> implements pg {
        private a_2() {
            super(n2.zzdbf);
        }
    }

    private n2() {
    }

    // Runs the runtime operation selected through the switch map.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        switch (n1.a[i - 1]) {
            case 1:
                return new n2();
            case 2:
                return new n2.a_2();
            case 3:
                return cf.newMessageInfo(zzdbf, "\u0000\u0000", null);
            case 4:
                return zzdbf;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (n2.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzdbf);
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

    static {
        cf.registerDefaultInstance(n2.class, zzdbf);
    }
}
