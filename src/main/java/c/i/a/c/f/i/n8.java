/*
 * Builds a lookup from 1-based cf.f_2 values to switch case numbers, sized by cf.f_2.a().length;
 * e.g. cf.f_2.g maps to 5. Slots whose constant raises NoSuchFieldError stay 0 and match no case.
 */
package c.i.a.c.f.i;

final class n8 {
    static final int[] a = new int[cf.f_2.a().length];

    static {
        try {
            a[cf.f_2.d - 1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[cf.f_2.e - 1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[cf.f_2.c - 1] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[cf.f_2.f - 1] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[cf.f_2.g - 1] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[cf.f_2.a - 1] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            a[cf.f_2.b - 1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
