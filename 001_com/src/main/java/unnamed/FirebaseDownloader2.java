/*
 * Wraps Firebase Storage from one shared root reference to download a storage path into a local
 * file and to resolve a path's download URL. Callers usually take the lazily created shared
 * instance from getInstance, then call download, fetchUrl or fetchDownloadUrl with an optional
 * DownloadListener. The task listeners attached to each returned Firebase task drive the
 * DownloadListener callbacks. Downloads are written to a randomly named temp file beside the
 * target, which is renamed onto the target only on success.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;

import java.io.File;
import java.util.UUID;

@SuppressWarnings("rawtypes")
public class FirebaseDownloader2 {

    /**
     * Shared instance, created on the first getInstance call; the public constructor can still
     * make separate instances.
     */
    public static FirebaseDownloader2 instance = null;

    public StorageReference storageRef;

    public FirebaseDownloader2() {
        // Root reference of the default FirebaseStorage, and every path given to this class is
        // resolved relative to it.
        storageRef = FirebaseStorage.getInstance().getReference();
    }

    /**
     * Plain pair of byte counts copied from a download task snapshot before it reaches listeners.
     */
    public static class Progress {
        public long bytesTransferred;
        public long totalBytes;

        public Progress(long bytes, long total) {
            this.bytesTransferred = bytes;
            this.totalBytes = total;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalBytes() {
            return totalBytes;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one shared instance.
     */
    public static synchronized FirebaseDownloader2 getInstance() {
        if (instance == null) {
            instance = new FirebaseDownloader2();
        }
        return instance;
    }

    /**
     * Every callback defaults to a no-op, so an implementer overrides only the events it needs.
     */
    public interface DownloadListener {
        default void onProgress3(Progress result) {

        }

        default void onDownloaded(Progress result, Object file) {
        }

        default void onUrlReady(Object progress, Object result) {
        }

        default void onCancel() {
        }

        default void onFailure(Exception e) {
        }

        default void onSuccess(Object file) {
        }
    }

    public StorageTask download(String path, final File file, DownloadListener listener) {
        // The random UUID name in the target's own directory keeps a partial download from ever
        // overwriting the target, and the later rename stays in one directory.
        File tempFile = new File(file.getParentFile(), UUID.randomUUID().toString() + ".temp");
        DebugLog.debug("FirebaseDownloader",
                "start download file:" + tempFile.getAbsolutePath());

        if (tempFile.exists()) {
            tempFile.delete();
        }
        // Returns the download task itself so the caller can hold it, and cancelling it fires
        // onCancel on the listener.
        return storageRef.child(path).getFile(tempFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Rename moves the finished temp file onto the target, and the delete that
                        // follows removes the temp file only if the rename left it in place.
                        tempFile.renameTo(file);
                        tempFile.delete();
                        // Success order for the listener is onDownloaded with the final byte
                        // counts, then onSuccess with the file, then onDownloaded again with a
                        // null progress.
                        if (listener != null) {
                            listener.onDownloaded(new Progress(taskSnapshot.getBytesTransferred(), taskSnapshot.getTotalByteCount()), file);
                            listener.onSuccess(file);

                            listener.onDownloaded(null, file);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        DebugLog.e(exception);
                        if (listener != null) {
                            listener.onFailure(exception);
                        }
                    }
                })
                .addOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Object originTaskSnapshot) {
                        // The progress listener is raw, so the snapshot arrives as Object and must
                        // be cast back.
                        FileDownloadTask.TaskSnapshot taskSnapshot = ((FileDownloadTask.TaskSnapshot) originTaskSnapshot);
                        // Progress is forwarded only when both counts are non-negative, so
                        // onProgress3 never sees a negative count.
                        if (listener != null && taskSnapshot.getBytesTransferred() >= 0 &&
                                taskSnapshot.getTotalByteCount() >= 0) {
                            listener.onProgress3(new Progress(taskSnapshot.getBytesTransferred(), taskSnapshot.getTotalByteCount()));

                        }
                    }
                })
                .addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
    }

    /**
     * Resolves the path's download URL. With a non-null originProgress, the URL string goes to
     * onUrlReady together with it, and otherwise it goes to onSuccess; failures go to onFailure.
     */
    public Task fetchDownloadUrl(Object originProgress, String path, DownloadListener listener) {
        return storageRef.child(path).getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        if (listener != null) {
                            if (originProgress != null) {
                                listener.onUrlReady(originProgress, uri.toString());
                            } else {
                                listener.onSuccess(uri.toString());
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        if (listener != null) {
                            listener.onFailure(exception);
                        }
                    }
                });

    }

    /**
     * Passes a null origin, so a resolved URL always arrives through onSuccess.
     */
    public Task fetchUrl(String path, DownloadListener listener) {
        return fetchDownloadUrl(null, path, listener);
    }

    public StorageReference childRef(String path) {
        return storageRef.child(path);
    }

}
