/*
 * Opens a content URI for reading through ContentResolver and returns its ParcelFileDescriptor. It
 * is the UriDataFetcher variant whose data type is ParcelFileDescriptor. close receives the object
 * that loadResource returned, casts it back and closes it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileDescriptorFetcher extends UriDataFetcher {
    public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class getServiceClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void close(Object data) throws IOException {
        // The cast throws ClassCastException if data is anything other than a
        // ParcelFileDescriptor.
        closeDescriptor((ParcelFileDescriptor) data);
    }

    public void closeDescriptor(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    public ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A null AssetFileDescriptor from the resolver becomes FileNotFoundException, so callers
        // never receive null.
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
