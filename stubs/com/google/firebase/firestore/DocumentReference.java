// Stands in for the document store's document: a(fields) sets it, a() deletes it (both give
// ended tasks), a(name) gives a collection under it.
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

    public CollectionReference a(String name) {
        return new CollectionReference(store, path + "/" + name);
    }

    public k_2<Void> a(Map<String, ?> fields) {
        synchronized (store) {
            store.documents.put(path, new HashMap<String, Object>(fields));
        }
        return new k_2<>(null, null);
    }

    public k_2<Void> a() {
        synchronized (store) {
            store.documents.remove(path);
        }
        return new k_2<>(null, null);
    }
}
