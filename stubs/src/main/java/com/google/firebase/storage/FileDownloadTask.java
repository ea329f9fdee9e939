// Stand-in for Firebase Storage (not served here): download of a stored object into a local file.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Copies the object from the local storage folder (see {@link FirebaseStorage}) into the
 * destination file on a background thread, reporting progress as it goes. A missing folder or
 * object fails the task; a failed or cancelled copy leaves no destination file.
 */
public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static final int BUFFER_SIZE = 64 * 1024;

    private final String path;
    private final File destination;

    FileDownloadTask(String path, File destination) {
        this.path = path;
        this.destination = destination;
        // Started after the caller's current work on this thread, so the listeners it chains
        // right after getFile() see every event.
        new Handler(Looper.getMainLooper()).post(() -> executor.execute(this::download));
    }

    private void download() {
        File source;
        try {
            source = FirebaseStorage.localFile(path);
        } catch (FileNotFoundException e) {
            fail(e);
            return;
        }
        long total = source.length();
        long transferred = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            reportProgress(new TaskSnapshot(0, total));
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (isCancelRequested()) {
                    break;
                }
                out.write(buffer, 0, read);
                transferred += read;
                reportProgress(new TaskSnapshot(transferred, total));
            }
        } catch (IOException e) {
            destination.delete();
            fail(e);
            return;
        }
        if (isCancelRequested()) {
            destination.delete();
            return;
        }
        succeed(new TaskSnapshot(transferred, total));
    }

    /**
     * How many bytes of the object have been written so far.
     */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
