// Stands in for the file store's upload task, ended once made: a_9 hears of failure, a_6 of
// success, a of progress, each with the upload's snapshot.
package com.google.firebase.storage;

import c.i.a.c.k.f_2;
import c.i.a.c.k.k_2;

public class b0 extends k_2<i0.b_2> {
    private final i0.b_2 snapshot;

    b0(i0.b_2 snapshot, Exception error) {
        super(snapshot, error);
        this.snapshot = snapshot;
    }

    public b0 a_9(f_2 listener) {
        a(listener);
        return this;
    }

    public b0 a_6(c.i.a.c.k.g_2<? super i0.b_2> listener) {
        a(listener);
        return this;
    }

    public b0 a(g_2<? super i0.b_2> listener) {
        if (snapshot != null) listener.a(snapshot);
        return this;
    }
}
