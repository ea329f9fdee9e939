/*
 * Listens to a translation zip download and installs the zip once it arrives. Progress goes on to
 * an optional outer listener. On success it installs on an io thread through DownloadSubscriber
 * and reports the result on the main thread through DownloadResultConsumer. On failure it sends an
 * analytics event, shows a toast, tells the outer listener and deletes the zip.
 */
package unnamed;

import android.content.Context;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.model.TranslationModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class TranslationDownloadCallback implements FirebaseDownloader.DownloadListener {
    public final QuranDataManager manager;
    /**
     * May be null, as when ensureTranslation starts the download; every call on it checks first.
     */
    public final FirebaseDownloader.DownloadListener listener;
    public final TranslationModel translationModel;
    /**
     * Target of the download, which is read by installTranslation and deleted on failure.
     */
    public final File zipFile;
    public final Context context;

    public TranslationDownloadCallback(QuranDataManager manager, FirebaseDownloader.DownloadListener dVar, TranslationModel translationModel, File file, Context context) {
        this.manager = manager;
        this.listener = dVar;
        this.translationModel = translationModel;
        this.zipFile = file;
        this.context = context;
    }

    @Override
    public void onProgress(double d, long j, long j2) {
        FirebaseDownloader.DownloadListener dVar = this.listener;
        if (dVar != null) {
            dVar.onProgress(d, j, j2);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // The analytics event is sent only when there is an exception to describe; the toast and
        // listener calls happen either way.
        if (exc != null) {
            Analytics.getInstance().event("e_quran_translation_http_fail").param("error", exc.toString()).send();
        }
        ToastUtils.show(this.context, this.context.getResources().getString(R.string.tips_internet_error), 1);
        FirebaseDownloader.DownloadListener dVar = this.listener;
        if (dVar != null) {
            dVar.onFailure(exc);
        }
        // Removing the zip means a failed download leaves no file in the translation directory for
        // a later install step to read.
        File file = this.zipFile;
        if (file != null) {
            file.delete();
        }
    }

    @Override
    public void onSuccess() {
        // Unzipping and running SQL go to Schedulers.io(), while the result goes back to the main
        // thread for the listener.
        Observable.create(new DownloadSubscriber(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadResultConsumer(this));
    }
}
