// Stands in for the image loading library's entry: with(activity) gives a RequestManager, whose
// load(uri) gives the RequestBuilder that shows the image.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
