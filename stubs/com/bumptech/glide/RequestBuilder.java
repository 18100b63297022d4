// Stands in for the image loading library's request: into(view) shows the image at a file, content
// or resource Uri in the view; a null Uri, or one that can't be read, leaves the view as it is.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class RequestBuilder {
    private final Uri uri;

    RequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public void into(ImageView view) {
        if (uri == null) return;
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            view.setImageURI(uri);
            return;
        }
        // Read and decoded at once on the calling thread, unlike Glide, which loads in the
        // background.
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) view.setImageBitmap(bitmap);
        } catch (Exception e) {
            // unreadable: the view keeps what it shows
        }
    }
}
