// Stands in for the play services failure listener: onFailure(exception).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
