/*
 * Message type with seven submessage fields of different classes, an int, and a byte zzbr that
 * holds the initialization answer. The builder, parser cache and static registration follow the
 * pattern of the other message classes here.
 */
package c.i.a.c.f.i;

public final class n5 extends cf<n5, n5.a_2> implements pg {
    private static volatile ah<n5> zzj;
    private static final n5 zzgd = new n5();
    private int zzf;
    private j6 zzfw;
    private nb zzfx;
    private x zzfy;
    private d6 zzfz;
    private r5 zzga;
    private o5 zzgb;
    private z5 zzgc;
    /**
     * Stays 2 until case 7 runs; case 7 writes only 0 or 1.
     */
    private byte zzbr = (byte) 2;

    public static final class a_2 extends cf.a_2<n5, n5.a_2> implements pg {
        private a_2() {
            super(n5.zzgd);
        }
    }

    // Runs the runtime operation selected through the switch map; 6 and 7 read and set the initialization flag.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        switch (n1.a[i - 1]) {
            case 1:
                return new n5();
            case 2:
                return new n5.a_2();
            case 3:
                return cf.newMessageInfo(zzgd, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 4:
                return zzgd;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (n5.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzgd);
                            zzj = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                // Returns the stored byte rather than a constant 1, so a fresh instance reports 2.
                return Byte.valueOf(this.zzbr);
            case 7: {
                // Any non-null arg0 records 1 and null records 0, e.g. a non-null argument turns 2
                // into 1; arg1 is ignored.
                byte b = (byte) 0;
                if (arg0 != null) {
                    b = (byte) 1;
                }
                this.zzbr = b;
                return null;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private n5() {
    }

    static {
        cf.registerDefaultInstance(n5.class, zzgd);
    }
}
