// Stand-in for Firebase Storage (not served here): listener for the progress of a transfer.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
