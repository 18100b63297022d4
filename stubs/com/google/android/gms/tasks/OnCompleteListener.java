// Stands in for the play services completion listener: onComplete(task) once the task has ended.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
