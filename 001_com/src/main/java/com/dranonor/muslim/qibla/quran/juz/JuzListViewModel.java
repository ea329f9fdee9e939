/*
 * Builds the index rows for the juz list and hands them to the UI through LiveData. loadRows runs
 * buildRows on a new thread and passes the result to postRows on the main thread. postRows sets it
 * on the LiveData that getRowsData creates on first use. buildRows walks 240 quarters and inserts
 * a juz header before every eighth one, so the list holds 270 rows.
 */
package com.dranonor.muslim.qibla.quran.juz;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.almelia.base.BaseAndroidViewModel;
import com.dranonor.muslim.qibla.R$array;
import com.dranonor.muslim.qibla.R$string;
import com.dranonor.muslim.qibla.quran.views.QuranRow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuranDataManager;
import unnamed.QuranInfo;

public class JuzListViewModel extends BaseAndroidViewModel {
    public QuranInfo quranHelper = QuranInfo.getInstance();
    /**
     * Created lazily by getRowsData; read it through that method rather than directly, since it is
     * null until then.
     */
    public MutableLiveData rowsData;

    public JuzListViewModel(@NonNull Application application) {
        super(application);
    }

    public final List buildRows(Context context) {
        // Marker type by position within a hizb: quarter index i % 4 of 0, 1, 2, 3 maps to juz
        // type 1, 2, 3, 4.
        int columnType[] = {
                1,
                2,
                3,
                4
        };

        Resources resources = context.getResources();
        // Indexed by quarter number, so the array needs at least 240 entries.
        String quarterPrefixes[] = resources.getStringArray(R$array.quarter_prefix_array);
        List<QuranRow> rows = new ArrayList<>();

        // Overlay labels for the second, third and fourth quarter of each hizb, in that order.
        int hizbRemapping[] = {
                R$string.quran_rob3,
                R$string.quran_nos,
                R$string.quran_talt_arb3
        };

        for (int i = 0; i < 240; i++) {
            // Each i is one quarter; getQuarterStart returns its starting sura at index 0 and ayah
            // at index 1.
            int sura_ayah[] = quranHelper.getQuarterStart(i);
            int page = quranHelper.getPageNumber(sura_ayah[0], sura_ayah[1]);

            if (i % 8 == 0) {
                // new Juz
                int juzNumber = i / 8 + 1;
                // For example i = 16 gives juz 16 / 8 + 1 = 3; the header's page comes from
                // getJuzStartPage rather than the quarter's own page.
                String juz = resources.getString(R$string.quran_juz) + QuranDataManager.localizeNumber(context, juzNumber);
                rows.add(new QuranRow.Builder()
                        .withType(1)
                        .withText(juz)
                        .withAyah(sura_ayah[1])
                        .withSura(sura_ayah[0])
                        .withPage(quranHelper.getJuzStartPage(juzNumber))
                        .build());
            }

            // The metadata line fills a format string with the sura name and the quarter's
            // starting ayah.
            String title = context.getString(R$string.sura_ayah_notification_str,
                    QuranDataManager.getSuraName(context, sura_ayah[0], false), sura_ayah[1]);

            QuranRow.Builder dataBinder = new QuranRow.Builder()
                    .withText(quarterPrefixes[i])
                    .withMetadata(title)
                    .withAyah(sura_ayah[1])
                    .withSura(sura_ayah[0])
                    .withPage(page)
                    .withJuzType(columnType[i % 4]);
            // The first quarter of a hizb shows the hizb number, e.g. i = 12 gives 12 / 4 + 1 = 4;
            // the other three quarters get fixed fraction labels.
            switch (i % 4) {
                case 0:
                    // new Hizb
                    dataBinder.withJuzOverlayText(QuranDataManager.localizeNumber(context, (i / 4) + 1));
                    break;
                case 1:
                    dataBinder.withJuzOverlayText(resources.getString(hizbRemapping[0]));
                    break;
                case 2:
                    dataBinder.withJuzOverlayText(resources.getString(hizbRemapping[1]));
                    break;
                default:
                    dataBinder.withJuzOverlayText(resources.getString(hizbRemapping[2]));
                    break;
            }

            rows.add(dataBinder.build());
        }

        return rows;
    }

    public MutableLiveData getRowsData() {
        if (rowsData == null) {
            rowsData = new MutableLiveData();
        }
        return rowsData;
    }

    public void loadRows(Context context) {
        // Each call starts a new build on a fresh thread; results are observed on the main thread
        // so that postRows can use setValue.
        Observable.create(emitter -> {
            List result = buildRows(context);
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        results -> postRows((List<QuranRow>) results)
                );
    }

    public final void postRows(List<QuranRow> results) {
        // setValue must run on the main thread, which observeOn in loadRows provides.
        getRowsData().setValue(results);
    }
}
