// Stands in for the document store's short-named entry: f() gives the store, made on first use.
package com.google.firebase.firestore;

public class j_2 {
    public static FirebaseFirestore f() {
        return FirebaseFirestore.getInstance();
    }
}
