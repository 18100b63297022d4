// Stands in for the account sign-in client: no account is held here, so k() sign-out and j()
// access revoke end at once, done.
package com.google.android.gms.auth.api.signin;

import c.i.a.c.k.k_2;

public class GoogleSignInClient {
    public k_2<Void> k() {
        return new k_2<>(null, null);
    }

    public k_2<Void> j() {
        return new k_2<>(null, null);
    }
}
