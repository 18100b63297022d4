// Stands in for the file store's reference: child(name) goes down a level, getPath() is the path,
// putFile(uri) copies the file there, delete() removes it.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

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

    public String getPath() {
        return path;
    }

    private File file() {
        return new File(storage.root, path);
    }

    /**
     * Copies at once before returning, unlike Firebase, whose upload runs in the background.
     */
    public UploadTask putFile(Uri uri) {
        File target = file();
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            target.getParentFile().mkdirs();
            long size = Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(new UploadTask.TaskSnapshot(size, size), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }

    public Task<Void> delete() {
        // A missing file fails with FileNotFoundException here, not Firebase's StorageException.
        return new Task<>(null, file().delete() ? null : new FileNotFoundException(path));
    }
}
