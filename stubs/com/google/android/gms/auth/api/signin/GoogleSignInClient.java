// Stands in for the account sign-in client: no account is held here, so k() sign-out and j()
// access revoke end at once, done.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public Task<Void> k() {
        return new Task<>(null, null);
    }

    public Task<Void> j() {
        return new Task<>(null, null);
    }
}
