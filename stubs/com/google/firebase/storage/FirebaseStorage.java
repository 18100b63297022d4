// Stands in for the cloud file store, which can't be had here: its files are kept under
// "storage" in the app's files folder.
package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;

public class FirebaseStorage {
    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /**
     * Each call makes a new instance; Firebase reuses one.
     */
    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(ActivityThread.currentApplication().getFilesDir(), "storage"));
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
