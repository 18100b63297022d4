// Stands in for the signed-in user: the UserInfo it is made with.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser implements UserInfo {
    private final String id, email, name;
    private final Uri photoUrl;

    /**
     * Unlike the library's abstract FirebaseUser, this stub is built directly.
     */
    public FirebaseUser(String id, String email, String name, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.photoUrl = photoUrl;
    }

    @Override
    public String getUid() {
        return id;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
