/*
 * Loads the Quran chapter list off the main thread and publishes it through LiveData for the
 * chapter list screen. fetchChapters runs loadChapters on a new thread and switches back to the
 * main thread. There it sets the result on the lazily created chapters LiveData; errors are only
 * logged.
 */
package com.dranonor.muslim.qibla.quran.chapter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.almelia.base.BaseAndroidViewModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.DebugLog;
import unnamed.QuranDataManager;

public class ChapterListViewModel extends BaseAndroidViewModel {

    public MutableLiveData<List<QuranChapterModel>> chapters;

    public ChapterListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on the first call, so the fragment's observe and the setValue in fetchChapters share
     * one instance, whichever of them runs first.
     */
    public MutableLiveData<List<QuranChapterModel>> getChapters() {
        if (chapters == null) {
            chapters = new MutableLiveData<>();
        }
        return chapters;
    }

    /**
     * Emits a single list and then completes, so the subscriber receives exactly one value per
     * fetch.
     */
    public final void loadChapters(ObservableEmitter<List<QuranChapterModel>> emitter) {
        QuranDataManager manager = QuranDataManager.getInstance(getApplication());
        emitter.onNext(manager.getChapters());
        emitter.onComplete();
    }

    public void fetchChapters() {
        // setValue must be called on the main thread, which is why the result is moved there
        // before it is stored.
        Observable.create(this::loadChapters)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<QuranChapterModel>>() {
                @Override
                public void accept(List<QuranChapterModel> models) {
                    getChapters().setValue(models);
                }
            }, ChapterListViewModel::logError);
    }

    /**
     * On failure the LiveData keeps its previous value, so the list on screen stays as it was.
     */
    public static void logError(Throwable throwable) {
        DebugLog.e(throwable);
    }
}
