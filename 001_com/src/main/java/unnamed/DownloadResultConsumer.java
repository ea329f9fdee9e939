/*
 * Turns the install result into a call on the outer download listener, on the main thread where
 * TranslationDownloadCallback observes it. True calls onSuccess and false calls onFailure with a
 * new Exception that has no message. With no listener the result is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class DownloadResultConsumer implements Consumer<Boolean> {
    public final TranslationDownloadCallback callback;

    public DownloadResultConsumer(TranslationDownloadCallback translationDownloadCallback) {
        this.callback = translationDownloadCallback;
    }

    @Override
    public void accept(Boolean bool) {
        if (bool.booleanValue()) {
            FirebaseDownloader.DownloadListener dVar = this.callback.listener;
            if (dVar != null) {
                dVar.onSuccess();
            }
        } else {
            FirebaseDownloader.DownloadListener dVar2 = this.callback.listener;
            if (dVar2 != null) {
                dVar2.onFailure(new Exception());
            }
        }
    }
}
