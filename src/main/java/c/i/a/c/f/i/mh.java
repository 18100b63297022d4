package c.i.a.c.f.i;

import java.util.Iterator;
import java.util.Map;

final class mh extends nh {
    mh(int i) {
        super(i);
    }

    @Override
    public final void b() {
        if (!a()) {
            if (c() > 0) {
                ((xe) a(0).getKey()).l();
                throw null;
            }
            Iterator it = d().iterator();
            if (it.hasNext()) {
                ((xe) ((Map.Entry) it.next()).getKey()).l();
                throw null;
            }
        }
        super.b();
    }
}
