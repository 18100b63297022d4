// Stands in for the document store's document: set(fields) sets it, delete() deletes it (both
// give ended tasks), collection(name) gives a collection under it.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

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

    public Task<Void> set(Map<String, ?> fields) {
        synchronized (store) {
            store.documents.put(path, new HashMap<String, Object>(fields));
        }
        return new Task<>(null, null);
    }

    public Task<Void> delete() {
        synchronized (store) {
            store.documents.remove(path);
        }
        return new Task<>(null, null);
    }
}
