/*
 * Downloads files from Firebase Storage into local paths and reports progress, success and failure
 * through an optional DownloadListener. A lazily created shared instance holds a reference to the
 * storage root. downloadTranslationSql builds a child path under translation/sqls and passes it to
 * downloadToFile. downloadToFile fetches into a random temporary file beside the target and moves
 * it into place once the download succeeds. The returned StorageTask lets callers track or cancel
 * the transfer.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FirebaseDownloader {
    public static FirebaseDownloader instance = null;
    /**
     * Resolved once, when the singleton is built, and used by downloadTranslationSql as the root
     * for its child paths.
     */
    public StorageReference storageReference = FirebaseStorage.getInstance().getReference();

    public interface DownloadListener {
        void onFailure(Exception exception);

        /**
         * progress is a percentage from 0 to 100, passed together with the raw byte counts it was
         * computed from.
         */
        void onProgress(double progress, long bytesTransferred, long totalBytes);

        void onSuccess();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards; the class
     * lock ensures that concurrent first calls build only one.
     */
    public static synchronized FirebaseDownloader getInstance() {
        FirebaseDownloader firebaseDownloader;
        synchronized (FirebaseDownloader.class) {
            if (instance == null) {
                instance = new FirebaseDownloader();
            }
            firebaseDownloader = instance;
        }
        return firebaseDownloader;
    }

    // Downloads into a temporary file next to the target and renames it once complete.
    public final StorageTask downloadToFile(final File file, StorageReference storageReference, final DownloadListener listener) {
        // The random name keeps two downloads into the same directory from writing the same temp
        // file. For example, target /data/t.db downloads to /data/<uuid>.temp.
        final File tempFile = new File(file.getParentFile(), UUID.randomUUID() + ".temp");
        DebugLog.debug("FireBaseDownloadManager", "start download file:" + tempFile.getAbsolutePath());
        // Clears any leftover file with that name before Firebase writes into it.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        return storageReference.getFile(tempFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
                boolean renamed = tempFile.renameTo(file);
                if (!renamed && file.exists()) {
                    // The old target is deleted only when the rename cannot replace it.
                    file.delete();
                    renamed = tempFile.renameTo(file);
                }
                // After a successful rename the temp path no longer exists, so this only removes a
                // file left behind when both rename attempts failed.
                tempFile.delete();
                // A failed move is reported through onFailure even though the transfer finished,
                // so onSuccess is never called unless the target is in place.
                if (!renamed) {
                    if (listener != null) {
                        listener.onFailure(new IOException("rename failed: " + file.getAbsolutePath()));
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
                // Converts bytes to a percentage; 512 of 2048 bytes gives 25.0. Despite its name,
                // the variable holds that percentage and not a byte count.
                double bytesTransferred = (((double) snapshot.getBytesTransferred()) * 100.0d) / ((double) snapshot.getTotalByteCount());
                if (listener != null) {
                    listener.onProgress(bytesTransferred, snapshot.getBytesTransferred(), snapshot.getTotalByteCount());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                if (listener != null) {
                    listener.onFailure(exc);
                }
            }
        });
    }

    public StorageTask downloadTranslationSql(String str, File file, DownloadListener listener) {
        StorageReference storageReference = this.storageReference;
        // With the slash separator used on Android, str "en.sql" gives the child path
        // translation/sqls/en.sql.
        StringBuilder append = new StringBuilder().append("translation").append(File.separator).append("sqls").append(File.separator);
        return downloadToFile(file, storageReference.child(append.append(str).toString()), listener);
    }
}
