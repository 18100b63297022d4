// Stands in for the sign-in service's user info: getUid() id, getEmail() email, getDisplayName()
// display name, getPhotoUrl() photo.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getEmail();

    String getDisplayName();

    Uri getPhotoUrl();
}
