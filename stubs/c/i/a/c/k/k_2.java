// Stands in for the play services Task: a task that has ended, done with a result or failed with
// an exception. a(g_2) hears of success, a(f_2) of failure, a(activity, e_2) of the end; each is
// called at once, since the task has ended.
package c.i.a.c.k;

import android.app.Activity;

public class k_2<T> {
    private final T result;
    private final Exception error;

    public k_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public k_2<T> a(g_2<? super T> listener) {
        if (error == null) listener.a(result);
        return this;
    }

    public k_2<T> a(f_2 listener) {
        if (error != null) listener.a(error);
        return this;
    }

    public k_2<T> a(Activity activity, e_2<T> listener) {
        listener.a(this);
        return this;
    }
}
