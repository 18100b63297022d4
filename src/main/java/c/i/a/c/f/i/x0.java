/*
 * Defines the x0 message type, its builder b_2 and a nested message a_2 with its own builder a_3,
 * all built on cf. The builders shown change fields only by calling the private setters, and each
 * setter records its field in the zzf bit mask. The overridden a(int, Object, Object) is the one
 * entry point for numbered operations: creating instances and builders, describing fields,
 * returning the default instance, handing out a lazily built parser, and reading or writing the
 * initialization byte. Static blocks build and register each default instance when the class
 * loads.
 */
package c.i.a.c.f.i;

public final class x0
        extends cf.e_2<x0, x0.b_2>
        implements pg {

    private x0() {
    }

    /**
     * value.getClass() throws NullPointerException on null before zzf or the field changes; after
     * that, bit 0x1 marks zzcwg as set.
     */
    private void a(String value) {
        value.getClass();
        zzf |= 1;
        zzcwg = value;
    }

    /**
     * Asks the default instance zzcwr for a new builder, and b_2's constructor passes that same
     * default to cf.b_2.
     */
    public static x0.b_2 n() {
        return zzcwr.createBuilder();
    }

    /**
     * Booleans need no null check; bit 0x20 records that zzcwj was set, even when the value is
     * false.
     */
    private void a(boolean value) {
        zzf |= 0x20;
        zzcwj = value;
    }

    /**
     * Null is rejected the same way; bit 0x1000 then marks zzcwp, so storing a default a_2 still
     * counts as set.
     */
    private void a(x0.a_2 value) {
        value.getClass();
        zzcwp = value;
        zzf |= 0x1000;
    }

    /**
     * Same pattern for xi, with bit 0x4000 marking zzsx.
     */
    private void a(xi value) {
        value.getClass();
        zzsx = value;
        zzf |= 0x4000;
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        // method is a 1-based operation id that n1.a turns into a case number, so method 0 throws
        // ArrayIndexOutOfBoundsException and a slot holding zero falls to the default branch; for
        // example, an id whose slot holds 5 returns the parser.
        switch (n1.a[method - 1]) {
            case 1:
                return new x0();
            case 2:
                return new x0.b_2();
            case 3:
                return cf.newMessageInfo(zzcwr, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 4:
                return zzcwr;
            case 5:
                // Double-checked locking: the volatile zzj is read without a lock, then read again
                // under the class lock, so racing threads create at most one parser and later
                // callers see the published one.
                ah parser = x0.zzj;
                if (parser == null) {
                    synchronized (x0.class) {
                        parser = x0.zzj;
                        if (parser == null) {
                            parser = new cf.c_2<>(zzcwr);
                            x0.zzj = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Returns the stored initialization byte, which starts at 2, a value case 7 never
                // writes.
                return zzbr;
            case 7:
                // Any non-null arg0 stores 1 and null stores 0; the return value is null because
                // only the side effect matters.
                zzbr = (byte) (arg0 != null ? 1 : 0);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class b_2
            extends cf.b_2<x0, x0.b_2>
            implements pg {

        public final x0.b_2 a(String v) {
            // If the instance was already handed out by a build, copyOnWrite first gives the
            // builder its own copy, so the built message stays unchanged; clearing the flag lets
            // later setters skip the copy.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.a(v);
            return this;
        }

        public final x0.b_2 a(boolean value) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.a(value);
            return this;
        }

        public final x0.b_2 a(x0.a_2 v) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.a(v);
            return this;
        }

        public final x0.b_2 a(xi v) {
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            instance.a(v);
            return this;
        }

        /**
         * Private, so builders come only from n() or case 2 of a.
         */
        private b_2() {
            super(x0.zzcwr);
        }
    }
    /**
     * Shared default instance, created and registered in the static block below; builders and the
     * parser are seeded from it.
     */
    private static final x0 zzcwr;
    private boolean zzcwj;
    private boolean zzcwk;
    private int zzcwl;
    private y0 zzcwm;
    private l0 zzcwn;
    private u0 zzcwo;
    private x0.a_2 zzcwp;
    private boolean zzcwq;
    /**
     * Presence bits written by the setters shown: 0x1 for zzcwg, 0x20 for zzcwj, 0x1000 for zzcwp,
     * 0x4000 for zzsx.
     */
    private int zzf;
    private xi zzsx;
    private float zztw;
    private boolean zzwl;
    private byte zzbr = 2;
    private String zzcwg = "";
    /**
     * Field initializers run on every construction, so these non-zero starting values are also on
     * zzcwr.
     */
    private int zziv = 10;
    private int zzcwh = 1;
    private float zzcwi = 0.3F;
    /**
     * Starts as the list returned by cf.emptyProtobufList(), not null.
     */
    private nf<String> zzwd = cf.emptyProtobufList();
    private int zzly = 1;
    /**
     * Volatile so that the double-checked locking in a publishes the parser to other threads.
     */
    private static volatile ah<x0> zzj;

    static {
        zzcwr = new x0();
        // Registers the default under x0.class as soon as the class loads.
        cf.registerDefaultInstance(x0.class, zzcwr);
    }

    /**
     * Nested message type, held by x0 in zzcwp, with its own presence mask zzf, builder a_3 and
     * default instance zzcwy.
     */
    public static final class a_2
            extends cf<x0.a_2, x0.a_2.a_3>
            implements pg {

        private a_2() {
            // The three ud fields start as ud.EMPTY and the strings as empty strings, so no field
            // is null on a fresh instance.
            ud b = ud.EMPTY;
            zzcwt = b;
            zzcwu = "";
            zzcwv = b;
            zzcww = "";
            zzcwx = b;
        }

        /**
         * Bit 1 marks zzcws; null is rejected first.
         */
        private void a(String value) {
            value.getClass();
            zzf |= 1;
            zzcws = value;
        }

        /**
         * Bit 8 marks zzcwv.
         */
        private void b(ud value) {
            value.getClass();
            zzf |= 8;
            zzcwv = value;
        }

        /**
         * Bit 32 marks zzcwx.
         */
        private void c(ud value) {
            value.getClass();
            zzf |= 32;
            zzcwx = value;
        }

        public static x0.a_2.a_3 m() {
            return zzcwy.createBuilder();
        }

        public static final class a_3
                extends cf.a_2<x0.a_2, x0.a_2.a_3>
                implements pg {

            /**
             * As in the outer builder, each setter copies the built instance if needed and then
             * forwards: a(String) to zzcws, b to zzcwv, c to zzcwx, a(ud) to zzcwt.
             */
            public final x0.a_2.a_3 a(String value) {
                if (isBuilt) {
                    copyOnWrite();
                    isBuilt = false;
                }
                instance.a(value);
                return this;
            }

            public final x0.a_2.a_3 b(ud v) {
                if (isBuilt) {
                    copyOnWrite();
                    isBuilt = false;
                }
                instance.b(v);
                return this;
            }

            public final x0.a_2.a_3 c(ud v) {
                if (isBuilt) {
                    copyOnWrite();
                    isBuilt = false;
                }
                instance.c(v);
                return this;
            }

            public final x0.a_2.a_3 a(ud v) {
                if (isBuilt) {
                    copyOnWrite();
                    isBuilt = false;
                }
                instance.a(v);
                return this;
            }

            private a_3() {
                super(x0.a_2.zzcwy);
            }
        }
        private static final x0.a_2 zzcwy;
        /**
         * Presence bits: 1 for zzcws, 2 for zzcwt, 8 for zzcwv, 32 for zzcwx.
         */
        private int zzf;
        private String zzcws = "";
        private ud zzcwt;
        private String zzcwu;
        private ud zzcwv;
        private String zzcww;
        private ud zzcwx;
        private static volatile ah<x0.a_2> zzj;

        static {
            zzcwy = new x0.a_2();
            cf.registerDefaultInstance(x0.a_2.class, zzcwy);
        }

        /**
         * Bit 2 marks zzcwt; the field is stored only after the null check passes.
         */
        private void a(ud v) {
            v.getClass();
            zzcwt = v;
            zzf |= 2;
        }

        @Override
        protected final Object a(int method, Object arg0, Object arg1) {
            // Same operation table as in x0, but case 6 always answers 1 and case 7 ignores its
            // argument, so a_2 keeps no initialization byte.
            switch (n1.a[method - 1]) {
                case 1:
                    return new x0.a_2();
                case 2:
                    return new x0.a_2.a_3();
                case 3:
                    return cf.newMessageInfo(zzcwy, "", new Object[]{"", "", "", "", "", "", ""});
                case 4:
                    return zzcwy;
                case 5:
                    ah parser = x0.a_2.zzj;
                    if (parser == null) {
                        synchronized (x0.a_2.class) {
                            parser = x0.a_2.zzj;
                            if (parser == null) {
                                parser = new cf.c_2<>(zzcwy);
                                x0.a_2.zzj = parser;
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

        /**
         * Returns the shared default instance itself.
         */
        public static x0.a_2 n() {
            return zzcwy;
        }

    }
}
