// Stand-in for Firebase Storage (not served here): a path in the storage bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A slash-separated path from the bucket root; the root has the empty path.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * The reference at pathString below this one; empty segments are dropped.
     */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new StorageReference(joined.toString());
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(path, destinationFile);
    }

    /**
     * A file: URI of the object in the local storage folder, or a failed task when it is absent.
     */
    public Task<Uri> getDownloadUrl() {
        try {
            return Tasks.forResult(Uri.fromFile(FirebaseStorage.localFile(path)));
        } catch (FileNotFoundException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
