package c.i.a.c.f.i;

final class mg {
    private static final kg a = c();
    private static final kg b = new jg();

    static kg a() {
        return a;
    }

    static kg b() {
        return b;
    }

    // Loads the full-runtime schema reflectively; null when that class is not available.
    private static kg c() {
        try {
            return (kg) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }
}
