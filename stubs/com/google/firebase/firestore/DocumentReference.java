// Stands in for the document store's document: set(fields) sets it, delete() deletes it (both
// give ended tasks), collection(name) gives a collection under it.
package com.google.firebase.firestore;

import c.i.a.c.k.k_2;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(store, path + "/" + name);
    }

    public k_2<Void> set(Map<String, ?> fields) {
        synchronized (store) {
            store.documents.put(path, new HashMap<String, Object>(fields));
        }
        return new k_2<>(null, null);
    }

    public k_2<Void> delete() {
        synchronized (store) {
            store.documents.remove(path);
        }
        return new k_2<>(null, null);
    }
}
