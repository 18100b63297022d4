/*
 * a() returns a vg built reflectively from a class looked up by name, or null if any Exception
 * occurs. b() returns a yg made once at class load.
 */
package c.i.a.c.f.i;

final class xg {

    private static final vg a = c();

    private static final vg b = new yg();

    static vg a() {
        return a;
    }

    static vg b() {
        return b;
    }

    private static vg c() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
            return (vg) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
