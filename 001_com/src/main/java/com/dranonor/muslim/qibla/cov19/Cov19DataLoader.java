/*
 * Loads per-country Covid-19 records: loadCountries reads cov19.json from the app cache directory,
 * or downloads a fresh copy to that same path when it is absent or expired, then parses it on an
 * io thread and delivers the list on the main thread. Parsing attaches Arabic names from a
 * location lookup, sorts by confirmed count and marks the data loaded in AppSettings.
 */
package com.dranonor.muslim.qibla.cov19;

import com.almelia.business.location.CountryCodeTimeZoneModel;
import com.blankj.utilcode.util.FileIOUtils;
import com.caltezo.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DebugLog;
import unnamed.FirebaseDownloader2;
import unnamed.LocationUtils;

public abstract class Cov19DataLoader {

    /**
     * loadCountries invokes this on the Android main thread in both branches.
     */
    public interface DataCallback<T> {
        void onLoaded(T data);
    }

    /**
     * Returns the countries sorted by confirmed count, largest first. Any parse or lookup error
     * inside the try gives an empty list and leaves the loaded flag unset. A JSON "null" makes
     * result null, which ends up the same way, as does an unreadable file (its content reads as
     * null).
     */
    public static List parseCountries(File file) {
        String content = FileIOUtils.readFile2String(file);
        try {
            List result = new Gson().fromJson(content,
                    TypeToken.getParameterized(List.class, Cov19Model.class).getType());
            // Records with no code are matched by English name, others by code; a miss leaves the
            // Arabic name null, so getLocalName falls back to English.
            for (Object item : result) {
                Cov19Model model = (Cov19Model) item;
                CountryCodeTimeZoneModel target;
                if (model.getCountryCode() == null) {
                    target = LocationUtils.findByEnglishName(model.getCountryEnglishName());
                } else {
                    target = LocationUtils.findByLocale(model.getCountryCode());
                }
                if (target != null) {
                    model.setCountryArabName(target.getAr());
                }
            }

            // Largest first: with o1 at 10 and o2 at 50, 50 - 10 = 40 is positive, so o1 goes
            // after o2.
            Collections.sort(result, new Comparator<Cov19Model>() {
                @Override
                public int compare(Cov19Model o1, Cov19Model o2) {
                    // sort list by confirmed count
                    return o2.getConfirmedCount() - o1.getConfirmedCount();
                }
            });

            AppSettings.getInstance().markCov19Loaded();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public static void loadCountries(DataCallback callback) {
        // The download is pointed at the cache path, so once that file exists later calls read it
        // until AppSettings reports it expired.
        final File cacheParent = BaseApplication.getInstance().getCacheDir();
        final File cacheFile = new File(cacheParent, "cov19.json");

        if (cacheFile.exists() && !AppSettings.getInstance().isCov19CacheExpired()) {
            Observable.create(emitter -> {
                // Parsing runs here on the io thread; load never returns null, which matters
                // because RxJava emitters reject null items.
                emitter.onNext(load(cacheFile));
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        callback.onLoaded((List) data);
                    }, error -> {
                        handleError(error);
                    });
        } else {
            // The listener parses the File it is handed in onSuccess, along the same
            // io-then-main-thread path as the cached branch.
            FirebaseDownloader2.getInstance().download("cov19.json", cacheFile, new FirebaseDownloader2.DownloadListener() {
                @Override
                public void onSuccess(Object file) {
                    loadFile((File) file);
                }

                private void loadFile(File file) {
                    Observable.create(emitter -> {
                        emitter.onNext(load(file));
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                callback.onLoaded((List) data);
                            }, error -> {
                                handleError(error);
                            });
                }
            });
        }
    }

    /**
     * Parse the given file into {@linkplain Cov19Model} instances.
     */
    public static List load(File cacheFile) {
        return parseCountries(cacheFile);
    }

    /**
     * The callback is not called on error, so the screen keeps whatever items it already shows.
     */
    public static void handleError(Throwable error) {
        DebugLog.e(error);
    }
}
