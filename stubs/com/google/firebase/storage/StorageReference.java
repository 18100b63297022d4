// Stands in for the file store's reference: child(name) goes down a level, n() is the path,
// putFile(uri) copies the file there, delete() removes it.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import c.i.a.c.k.k_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path + "/" + name);
    }

    public String n() {
        return path;
    }

    private File file() {
        return new File(storage.root, path);
    }

    public b0 putFile(Uri uri) {
        File target = file();
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            target.getParentFile().mkdirs();
            long size = Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new b0(new i0.b_2(size, size), null);
        } catch (Exception e) {
            return new b0(null, e);
        }
    }

    public k_2<Void> delete() {
        return new k_2<>(null, file().delete() ? null : new FileNotFoundException(path));
    }
}
