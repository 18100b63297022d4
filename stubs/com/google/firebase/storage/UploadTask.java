// Stands in for the file store's upload task, ended once made: addOnFailureListener hears of
// failure, addOnSuccessListener of success, addOnProgressListener of progress, each with the
// upload's TaskSnapshot: getBytesTransferred() bytes sent, getTotalByteCount() total bytes.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final TaskSnapshot snapshot;

    UploadTask(TaskSnapshot snapshot, Exception error) {
        super(snapshot, error);
        this.snapshot = snapshot;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        // Calls the listener just once, immediately, with the final totals, where Firebase reports
        // repeatedly during the upload.
        if (snapshot != null) listener.onProgress(snapshot);
        return this;
    }

    public static class TaskSnapshot {
        private final long sent, total;

        TaskSnapshot(long sent, long total) {
            this.sent = sent;
            this.total = total;
        }

        public long getBytesTransferred() {
            return sent;
        }

        public long getTotalByteCount() {
            return total;
        }
    }
}
