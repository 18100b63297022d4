// Stands in for the file store's progress listener: a(snapshot).
package com.google.firebase.storage;

public interface g_2<T> {
    void a(T snapshot);
}
