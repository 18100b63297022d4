// Stands in for the document store's collection: a query of all its documents; document(id)
// gives one.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path, null, null, Long.MAX_VALUE);
    }

    public DocumentReference document(String id) {
        // The id is joined as given, even null; Firestore throws on a null document path.
        return new DocumentReference(store, path + "/" + id);
    }
}
