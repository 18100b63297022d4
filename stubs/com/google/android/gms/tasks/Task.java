// Stands in for the play services Task: a task that has ended, done with a result or failed with
// an exception. addOnSuccessListener hears of success, addOnFailureListener of failure,
// addOnCompleteListener of the end; each is called at once, since the task has ended.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (error == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (error != null) listener.onFailure(error);
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored; Play services ties the listener to it and drops it when the
        // activity stops.
        listener.onComplete(this);
        return this;
    }
}
