/*
 * Adds the screen's content to the base playback model: a chapter's aya list in list mode, or a
 * Mushaf page built from PageModel in page mode, with isPageMode choosing between them. The base
 * class's background reload arrives through onContentChanged at reloadCurrentPage, which loads one
 * view or the other and posts it through LiveData. Note and favourite marks from
 * QuranActionRepository are reapplied on every chapter load, and saveAction toggles one and
 * reloads. togglePageMode flips the stored setting and reloads through preLoad, and bundles
 * received as a BundleListener are forwarded to LiveData.
 */
package com.dranonor.muslim.qibla.quran.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.almelia.business.entity.QuranActionModel;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaListItemModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaRangeModel;
import com.dranonor.muslim.qibla.quran.model.PageModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.BundleListener;
import unnamed.DebugLog;
import unnamed.PageItemModel;
import unnamed.QuranActionRepository;
import unnamed.QuranDataManager;
import unnamed.QuranInfo;

public class QuranViewModel extends BaseQuranViewModel implements BundleListener {
    public MutableLiveData pagerData;
    public MutableLiveData scrollData;
    public MutableLiveData bundleData;
    // 页面模式
    public MutableLiveData pageModeData;
    // 章节内容
    public MutableLiveData chapterItemsData;
    public MutableLiveData pageInfoData;
    public MutableLiveData juzData;

    public QuranViewModel(Application application) {
        super(application);
    }

    @Override
    public void onBundle(Bundle bundle) {
        // setValue, so bundles must arrive on the main thread.
        getBundleLiveData().setValue(bundle);
    }

    public MutableLiveData getChapterItemsLiveData() {
        if (chapterItemsData == null) {
            chapterItemsData = new MutableLiveData<List<ChapterAyaListItemModel>>();
        }
        return chapterItemsData;
    }

    public MutableLiveData getPageModeLiveData() {
        if (pageModeData == null) {
            pageModeData = new MutableLiveData<Boolean>();
        }
        return pageModeData;
    }

    public MutableLiveData getBundleLiveData() {
        if (bundleData == null) {
            bundleData = new MutableLiveData<Bundle>();
        }
        return bundleData;
    }

    public MutableLiveData getScrollLiveData() {
        if (scrollData == null) {
            scrollData = new MutableLiveData<Pair<Float, Float>>();
        }
        return scrollData;
    }

    public MutableLiveData getPagerLiveData() {
        if (pagerData == null) {
            pagerData = new MutableLiveData<>();
        }
        return pagerData;
    }

    public MutableLiveData getPageInfoLiveData() {
        if (pageInfoData == null) {
            pageInfoData = new MutableLiveData<Pair<PageModel, List<PageItemModel>>>();
        }
        return pageInfoData;
    }

    public void switchChapter(int chapterIndex, int aya) {
        // init() runs on every switch: each call starts a new progress thread in place of the old
        // one.
        super.init();

        // Both branches end in resumeIfPending; page mode also sets page from the given aya.
        this.currentChapter = chapterIndex;
        getChapterLiveData().postValue(currentChapter);
        if (isPageMode()) {
            playFromAya(aya);
        } else {
            refreshAsync();
        }
    }

    /**
     * Runs on background threads (reload and saveAction), hence postValue; items that are not ayas
     * keep their flags as loaded.
     */
    public final void loadChapterItems() {
        List<ChapterAyaListItemModel> list = QuranDataManager.getInstance(getApplication())
                .getSuraListItems(currentChapter);
        List<QuranActionModel> noteList = QuranActionRepository.getNotes();
        List<QuranActionModel> favoriteList = QuranActionRepository.getFavorites();

        // 标记已做笔记和已收藏的经文
        for (ChapterAyaListItemModel cm : list) {
            if (!cm.isAyaItem()) {
                continue;
            }
            // Flags are reset before matching so an unmarked aya loses a stale mark; each match
            // compares both chapter and aya number.
            cm.setNoted(false);
            for (QuranActionModel a : noteList) {
                if (a.getChapterId() == currentChapter
                        && a.getAya() == cm.getAya().getAya()) {
                    cm.setNoted(true);
                    break;
                }
            }
            cm.setFavorited(false);
            for (QuranActionModel a : favoriteList) {
                if (a.getChapterId() == currentChapter
                        && a.getAya() == cm.getAya().getAya()) {
                    cm.setFavorited(true);
                    break;
                }
            }
        }
        getChapterItemsLiveData().postValue(list);
    }

    public final void loadPageInfo() {
        // Loads the page held in the page field, which playFromAya, the progress handler and
        // togglePageMode keep current.
        PageModel model =
                QuranDataManager.getInstance(getApplication())
                        .getPage(page);
        getPageInfoLiveData()
                .postValue(new Pair<PageModel, List<PageItemModel>>(
                        model,
                        buildPageItems(model)
                ));
    }

    public Pair<PageModel, List<PageItemModel>> getPageWithItems(int page) {
        // Builds the same pair for any page without posting it, for callers that render pages
        // themselves.
        PageModel model =
                QuranDataManager.getInstance(getApplication())
                        .getPage(page);
        return new Pair<PageModel, List<PageItemModel>>(
                model,
                buildPageItems(model)
        );
    }

    /**
     * 从页面数据建立列表项
     *
     * @param model
     * @return
     */
    public final List<PageItemModel> buildPageItems(PageModel model) {
        List<PageItemModel> list = new ArrayList<>();

        // A missing page yields an empty list.
        if (model == null) {
            return list;
        }

        SparseArray<ChapterAyaRangeModel> ayaRanges = model.getAyaRanges();

        // The first item is type 4, keyed by the first chapter on the page.
        list.add(
                new PageItemModel(
                        4,
                        ayaRanges.keyAt(0)
                )
        );

        // SparseArray keys ascend, so chapters appear in order. Example: a page ending chapter 2
        // and starting chapter 3 at aya 1 gives 4 for 2, 1 for 2, 0 for 3, 2 for 3 when it has a
        // bismillah, and 1 for 3.
        for (int j = 0; j < ayaRanges.size(); j++) {

            int chapterId = ayaRanges.keyAt(j);
            QuranChapterModel chapter = QuranDataManager.getInstance(getApplication())
                    .getChapter(chapterId);

            ChapterAyaRangeModel range = ayaRanges.get(chapterId);

            List<AyaModel> items = chapter.getAyaList(getApplication());

            // 直接跳过空的集合
            if (items == null || items.isEmpty()) {
                continue;
            }

            // 本页从章节第一节开始时，先加入章节标题
            if (range.getStart() == 1) {
                list.add(
                        new PageItemModel(
                                0,
                                chapterId
                        )
                );
                // 添加 basmala
                if (QuranDataManager.hasBismillah(chapterId)) {
                    list.add(
                            new PageItemModel(
                                    2,
                                    chapterId
                            )
                    );
                }
            }

            list.add(
                    new PageItemModel(
                            1,
                            chapterId
                    )
            );
        }


        return list;
    }

    public final void reloadCurrentPage() {
        // Clears currentAya so savePosition uses its fallback until progress sets it again.
        setCurrentAya(0);
        // A paused screen loads chapter items even in page mode.
        if (isPageMode() && !paused) {
            loadPageInfo();
        } else {
            loadChapterItems();
        }

    }

    /**
     * 同步滚动位置
     *
     * @param x x
     * @param y y
     */
    public void postScroll(float x, float y) {
        // postValue, so it may be called from any thread.
        getScrollLiveData().postValue(Pair.create(x, y));
    }

    public void preLoad() {
        // Reloads on a new thread; unlike refreshAsync it neither returns to the main thread nor
        // calls resumeIfPending.
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    reloadCurrentPage();
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        value -> {
                        }, throwable -> {
                            DebugLog.e(throwable);
                        }
                );
    }

    public void saveAction(int chapterIndex, int ayaIndex) {
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // After toggling, chapter items are reloaded so marks update, whatever the
                    // current mode.
                    QuranActionRepository.toggle(
                            new QuranActionModel(
                                    chapterIndex,
                                    ayaIndex));
                    // 重新查询章节内容以更新标记
                    loadChapterItems();
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        value -> {
                        }, throwable -> {
                            DebugLog.e(throwable);
                        }
                );
    }

    public MutableLiveData getJuzLiveData() {
        if (juzData == null) {
            juzData = new MutableLiveData<Integer>();
        }
        return juzData;
    }

    /**
     * The juz of the Mushaf page on screen, for the screen's title.
     */
    public void setCurrentJuz(int juz) {
        // setValue, so this must run on the main thread.
        getJuzLiveData().setValue(juz);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public boolean isPageMode() {
        // The LiveData value wins once set; before any toggle the stored setting decides.
        return getPageModeLiveData().getValue() == null ? AppSettings.getInstance()
                .isLastQuranShowMode() : (boolean) getPageModeLiveData().getValue();
    }

    public void togglePageMode() {
        // Reads the stored setting, not the LiveData, so both stay in step only when changed
        // through here.
        boolean lastQuranShowMode =
                AppSettings.getInstance().isLastQuranShowMode();
        AppSettings.getInstance().setLastQuranShowMode(
                !lastQuranShowMode
        );
        // Set before preLoad so the reload already sees the new mode.
        getPageModeLiveData().setValue(!lastQuranShowMode);
        // Recomputing page first makes page mode open on the page holding the current aya.
        page = QuranInfo.getInstance().getPageNumber(currentChapter, getCurrentAya());

        // 重新加载内容
        preLoad();
        getProgressLiveData().setValue(0);
    }

    @Override
    public void onContentChanged() {
        // Runs on the background thread started by refreshAsync or playFromAya.
        reloadCurrentPage();
    }

}
