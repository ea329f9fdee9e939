package com.dranonor.muslim.qibla.quran.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.adapter.CommonBaseViewHolder;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.PageModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;

import java.util.List;

import unnamed.AppSettings;

/**
 * Base of the sura reader's adapters, the aya list (SuraListAdapter) and the Mushaf page
 * (SuraPageAdapter). It holds the chapter shown, the view model as the player (its current aya is
 * the one playing, and favourites toggle through it), the verse-picking selection mode, the tajweed
 * option and, in page mode, the page. Text sizes follow the Quran font factor of the settings
 * (0..4), read at every bind so a change shows on the next refresh.
 */
public abstract class SuraBaseAdapter<D, VH extends CommonBaseViewHolder> extends BaseRecycleViewAdapter<D, VH> {
    /**
     * The chapter this adapter shows; SuraPageAdapter only stores it and takes each sura it draws
     * from the view model.
     */
    public QuranChapterModel chapter;
    public QuranViewModel player;
    public PageModel pageModel;
    public boolean selectionMode;
    public boolean tajweedEnabled;

    public SuraBaseAdapter(Context context, List<D> data, OnItemClickListener listener) {
        super(context, data, listener);
        // Read once, unlike the text sizes. A later toggle of the setting shows only after this
        // field is set again or the adapter is rebuilt.
        tajweedEnabled = AppSettings.getInstance().isTajweedEnabled();
    }

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract void bindViewHolder(VH holder, int position, int viewType);

    /**
     * The adapter position of the aya's row, or -1 when the adapter does not show it.
     */
    public abstract int findPositionOfAya(int sura, int aya);

    public abstract AyaModel getSelectedAya();

    public abstract void setChapter(QuranChapterModel chapter);

    @Override
    public CommonBaseViewHolder createHolder(View item, int viewType) {
        return createViewHolder(item, viewType);
    }

    @Override
    public void onBindItem(VH holder, int position, int viewType) {
        bindViewHolder(holder, position, viewType);
    }

    public void setData(List<D> data) {
        replaceItems(data);
    }

    public void setVerses(List<D> verses) {
        setData(verses);
    }

    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
    }

    public void setViewModel(QuranViewModel viewModel) {
        this.player = viewModel;
    }

    /**
     * In selection mode a tap picks the aya instead of opening its actions.
     */
    public void setSelectedOnly(boolean selectedOnly) {
        this.selectionMode = selectedOnly;
    }

    /**
     * Keeps the picked aya, if any, under "selectedAya".
     */
    public void saveState(Bundle outState) {
        // Nothing is stored when no aya is picked, so whatever restores the state must treat a
        // missing key as no selection.
        AyaModel selected = getSelectedAya();
        if (selected != null) {
            outState.putParcelable("selectedAya", selected);
        }
    }

    /**
     * Font factor 0..4 gives 22, 26, 30, 34 or 38 sp.
     */
    public float getArabicTextSize() {
        return sp(22 + 4 * AppSettings.getInstance().getQuranFontFactor());
    }

    /**
     * Font factor 0..4 gives 16 to 28 sp in steps of 3.
     */
    public float getAyaNumberTextSize() {
        return sp(16 + 3 * AppSettings.getInstance().getQuranFontFactor());
    }

    /**
     * Font factor 0..4 gives 12 to 20 sp in steps of 2; the translation size below follows the
     * same rule.
     */
    public float getLocalTextSize() {
        return sp(12 + 2 * AppSettings.getInstance().getQuranFontFactor());
    }

    public float getTranslationTextSize() {
        return sp(12 + 2 * AppSettings.getInstance().getQuranFontFactor());
    }

    /**
     * Returns pixels that already include the user's font scale. Callers pass them to setTextSize
     * with COMPLEX_UNIT_PX so the scale is not applied twice.
     */
    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
