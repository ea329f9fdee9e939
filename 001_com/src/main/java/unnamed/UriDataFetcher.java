/*
 * Opens data from a content URI through the abstract open hook and hands it to the request
 * callback; subclasses supply open and close for the concrete type. The opened object stays in
 * data so that connect can close it later, and getBillingClient always reports LOCAL.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class UriDataFetcher implements BillingConnector {
    public final Uri uri;
    public final ContentResolver contentResolver;
    /**
     * Holds the last successfully opened object; connect closes it but leaves the reference set.
     */
    public Object data;

    public UriDataFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void request(final BillingRequest request,
                              final BillingConnector.RequestCallback requestBillingClient) {
        try {
            // Only FileNotFoundException goes to onFailure; any runtime exception from open
            // propagates to the caller.
            data = open(uri, contentResolver);
            requestBillingClient.onSuccess(data);
        } catch (FileNotFoundException e) {
            requestBillingClient.onFailure(e);
        }
    }

    @Override
    public BillingClientWrapper getBillingClient() {
        return BillingClientWrapper.LOCAL;
    }

    /**
     * open runs synchronously inside request, so there is nothing to stop here.
     */
    @Override
    public void cancel() {
        // do nothing
    }

    public abstract Object open(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    public abstract void close(Object data) throws IOException;

    @Override
    public void connect() {
        // Closes data only when an open has succeeded; errors from close are ignored.
        if (data != null) {
            try {
                close(data);
            } catch (IOException ignored) {
                // ignored
            }
        }
    }
}
