// Stands in for the play services success listener: onSuccess(result).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
