// Stands in for the signed-in user: a t with a photo Uri.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser extends t {
    private final Uri photoUrl;

    public FirebaseUser(String id, String email, String name, Uri photoUrl) {
        super(id, email, name);
        this.photoUrl = photoUrl;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
