// Stands in for an image loading library: a(activity).a(uri).a(view) shows the image at a file,
// content or resource Uri in the view; a null Uri, or one that can't be read, leaves the view as
// it is.
package c.d.a;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class c_2 {
    private Uri uri;

    public static c_2 a(Activity activity) {
        return new c_2();
    }

    public c_2 a(Uri uri) {
        this.uri = uri;
        return this;
    }

    public void a(ImageView view) {
        if (uri == null) return;
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            view.setImageURI(uri);
            return;
        }
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) view.setImageBitmap(bitmap);
        } catch (Exception e) {
            // unreadable: the view keeps what it shows
        }
    }
}
