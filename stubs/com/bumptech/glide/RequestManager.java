// Stands in for the image loading library's request manager: load(uri) gives the request for the
// image at that Uri.
package com.bumptech.glide;

import android.net.Uri;

public class RequestManager {
    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(uri);
    }
}
