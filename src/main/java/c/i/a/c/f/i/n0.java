/*
 * Message type holding an int and a float that starts at 0.01. Its builder is seeded with the
 * shared default instance, which the static block registers with cf when the class loads.
 */
package c.i.a.c.f.i;

public final class n0 extends cf<n0, n0.a_2> implements pg {
    /**
     * Parser cache created lazily by case 5 with double-checked locking; volatile makes the
     * published parser visible to other threads.
     */
    private static volatile ah<n0> zzj;
    private static final n0 zzcvh = new n0();
    private int zzf;
    private float zzcvg = 0.01F;

    public static final class a_2 extends cf.a_2<n0, n0.a_2> implements pg {
        private a_2() {
            super(n0.zzcvh);
        }
    }

    // Runs the runtime operation selected through the switch map.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        // The argument is 1-based: n1.a[i - 1] turns it into a case number, and a slot that n1
        // left at 0 reaches the default and throws.
        switch (n1.a[i - 1]) {
            case 1:
                return new n0();
            case 2:
                return new n0.a_2();
            case 3:
                return cf.newMessageInfo(zzcvh, "", new Object[]{"", ""});
            case 4:
                return zzcvh;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (n0.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzcvh);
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

    private n0() {
    }

    static {
        cf.registerDefaultInstance(n0.class, zzcvh);
    }
}
