// Stands in for the support library's FragmentManager: hands on to the activity's platform one.
package androidx.fragment.app;

import android.app.FragmentManager;

public class i_2 {
    final FragmentManager manager;

    public i_2(FragmentManager manager) {
        this.manager = manager;
    }
}
