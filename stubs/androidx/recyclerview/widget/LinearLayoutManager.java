// Stands in for the support library's LinearLayoutManager: names the top-to-bottom layout that
// RecyclerView always uses.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
