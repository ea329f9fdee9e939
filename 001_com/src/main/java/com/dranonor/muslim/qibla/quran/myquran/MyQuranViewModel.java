/*
 * Loads the user's Quran groups off the main thread and publishes them through a LiveData the
 * fragment observes. loadGroups runs QuranDataManager.getMyQuranItems on a new thread, moves the
 * result to the main thread and sets it on the LiveData created lazily by getGroups.
 */
package com.dranonor.muslim.qibla.quran.myquran;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.almelia.base.BaseAndroidViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.DebugLog;
import unnamed.QuranDataManager;
import unnamed.QuranGroupModel;

public class MyQuranViewModel extends BaseAndroidViewModel {
    private MutableLiveData groups;

    public MyQuranViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first access, so observing it before any load is safe and both the fragment and
     * loadGroups get the same instance.
     */
    public MutableLiveData getGroups() {
        if (groups == null) {
            groups = new MutableLiveData<>();
        }
        return groups;
    }

    public void loadGroups() {
        Observable.create(new ObservableOnSubscribe<List<QuranGroupModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuranGroupModel>> it) throws Exception {
                // Emits exactly one list, then completes.
                it.onNext(QuranDataManager.getInstance(getApplication()).getMyQuranItems(getApplication()));
                it.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<QuranGroupModel>>() {
                    @Override
                    public void accept(List<QuranGroupModel> groups) throws Exception {
                        // Runs on the main thread because of observeOn, which setValue requires.
                        getGroups().setValue(groups);
                    }
                }, e -> logError(e));
    }

    /**
     * A failed load is only logged, so the LiveData keeps its previous value and observers get no
     * update.
     */
    private static void logError(Throwable e) {
        DebugLog.logException(e);
    }
}
