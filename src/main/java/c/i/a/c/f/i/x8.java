/*
 * Defines x8, a message type with builder a_2 and default instance zzxl. Its a(int, Object,
 * Object) answers numbered operations through n1.a in the same way as the other message types
 * here, with initialization state always 1.
 */
package c.i.a.c.f.i;

public final class x8
    extends cf<x8, x8.a_2>
    implements pg {

  /**
   * Five float fields get non-zero starting values here, so each new instance, the default zzxl
   * included, carries them until changed; the booleans start false.
   */
  private x8() {
    zzxd = 0.75F;
    zzxe = 0.2F;
    zzxg = 0.5F;
    zzxh = 0.01F;
    zzxj = 0.5F;
  }

  @Override
  protected final Object a(int method, Object arg0, Object arg1) {
    switch (n1.a[method - 1]) {
      case 1:
        return new x8();
      case 2:
        return new x8.a_2();
      case 3:
        return cf.newMessageInfo(zzxl, "", new Object[]{"", "", "", "", "", "", "", "", ""});
      case 4:
        return zzxl;
      case 5:
        // Double-checked locking on x8.class creates the parser at most once.
        ah parser = x8.zzj;
        if (parser == null) {
          synchronized (x8.class) {
            parser = x8.zzj;
            if (parser == null) {
              parser = new cf.c_2<>(zzxl);
              x8.zzj = parser;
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
      extends cf.a_2<x8, x8.a_2>
      implements pg {

    private a_2() {
      super(x8.zzxl);
    }

  }
  /**
   * Initialized before the static block runs, so registration sees a non-null default.
   */
  private static final x8 zzxl = new x8();
  private float zzxd;
  private float zzxe;
  private float zzxg;
  private float zzxh;
  private float zzxj;
  private int zzf;
  private boolean zzxf;
  private boolean zzxi;
  private boolean zzxk;
  private static volatile ah<x8> zzj;

  static {
    cf.registerDefaultInstance(x8.class, zzxl);
  }

}
