/*
 * Subclass of nh whose makeImmutable override checks the first array entry and the first overflow
 * entry, casting each key to xe. With neither present, or when already immutable, it delegates to
 * nh.
 */
package c.i.a.c.f.i;

import java.util.Iterator;
import java.util.Map;

final class mh extends nh {
    mh(int i) {
        super(i);
    }

    @Override
    public final void makeImmutable() {
        if (!isImmutable()) {
            if (getNumArrayEntries() > 0) {
                ((xe) getArrayEntryAt(0).getKey()).l();
                throw null;
            }
            Iterator it = getOverflowEntries().iterator();
            if (it.hasNext()) {
                ((xe) ((Map.Entry) it.next()).getKey()).l();
                throw null;
            }
        }
        super.makeImmutable();
    }
}
