/*
 * A message with no instance fields whose one default instance, zza, seeds every builder; a
 * answers the kinds that n1.a maps to 1 with a fresh m7 and throws UnsupportedOperationException
 * for the rest.
 */
package c.i.a.c.f.i;

public final class m7 extends cf<m7, m7.a_2> implements pg {
    private static final m7 zza = new m7();

    public static final class a_2 extends cf.a_2<m7, m7.a_2> implements pg {
        a_2() {
            super(m7.zza);
        }
    }

    private m7() {
    }

    // Only new instances are asked of this message here.
    @Override
    protected final Object a(int i, Object arg0, Object arg1) {
        if (n1.a[i - 1] == 1) {
            return new m7();
        }
        throw new UnsupportedOperationException();
    }
}
