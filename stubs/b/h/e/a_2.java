// Stands in for the support library's ContextCompat: c(context, id) gives the drawable of that id.
package b.h.e;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
