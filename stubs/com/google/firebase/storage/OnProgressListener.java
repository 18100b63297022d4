// Stands in for the file store's progress listener: onProgress(snapshot).
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
