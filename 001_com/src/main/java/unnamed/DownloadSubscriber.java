/*
 * Does the install work for a downloaded translation zip, on the io scheduler that
 * TranslationDownloadCallback subscribes it on. It sends an analytics success event for text
 * translations only, emits installTranslationFile's boolean once, then completes, so
 * DownloadResultConsumer receives exactly one value.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DownloadSubscriber implements ObservableOnSubscribe<Boolean> {
    public final TranslationDownloadCallback callback;

    public DownloadSubscriber(TranslationDownloadCallback translationDownloadCallback) {
        this.callback = translationDownloadCallback;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) {
        if (!this.callback.translationModel.isTransliteration()) {
            Analytics.getInstance().event("e_quran_translation_http_success").send();
        }
        TranslationDownloadCallback callback = this.callback;
        observableEmitter.onNext(Boolean.valueOf(QuranDataManager.installTranslationFile(callback.manager, callback.translationModel, callback.zipFile)));
        observableEmitter.onComplete();
    }
}
