// Stands in for the sign-in service: no sign-in screen runs here, so nobody is signed in until
// the host (the launcher or a test) calls setCurrentUser, as a sign-in outside the app would.
// getCurrentUser() gives the user or null, signOut() signs out.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public static synchronized void setCurrentUser(FirebaseUser signedIn) {
        user = signedIn;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) {
            return user;
        }
    }

    public void signOut() {
        setCurrentUser(null);
    }
}
