/*
 * Message type holding a repeated list of m7 messages. Its builder appends built m7 values through
 * the private add helper, and m() creates a builder from the default instance.
 */
package c.i.a.c.f.i;

public final class n7 extends cf<n7, n7.a_2> implements pg {
    private static volatile ah<n7> zzj;
    private static final n7 zztz = new n7();
    private nf<m7> zzty = cf.emptyProtobufList();

    public static final class a_2 extends cf.a_2<n7, n7.a_2> implements pg {
        private a_2() {
            super(n7.zztz);
        }

        public final n7.a_2 a(m7.a_2 builder) {
            // When isBuilt is set, copyOnWrite runs first so the append goes to a fresh copy of
            // instance; clearing the flag lets later appends skip the copy.
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            // builder.build() finishes the m7 before it is handed to the list helper.
            this.instance.a(builder.build());
            return this;
        }
    }

    private n7() {
    }

    private final void a(m7 m) {
        // Calling getClass on a null m throws NullPointerException before the list is touched.
        m.getClass();
        // The starting list from cf.emptyProtobufList() is not modifiable, so the first add swaps
        // in cf.mutableCopy and later adds reuse that copy.
        if (!this.zzty.isModifiable()) {
            this.zzty = cf.mutableCopy(this.zzty);
        }
        this.zzty.add(m);
    }

    public static n7.a_2 m() {
        return zztz.createBuilder();
    }

    // Runs the runtime operation selected through the switch map.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        switch (n1.a[i - 1]) {
            case 1:
                return new n7();
            case 2:
                return new n7.a_2();
            case 3:
                return cf.newMessageInfo(zztz, "", new Object[]{"", m7.class});
            case 4:
                return zztz;
            case 5: {
                ah parser = zzj;
                if (parser == null) {
                    synchronized (n7.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zztz);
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
        cf.registerDefaultInstance(n7.class, zztz);
    }
}
