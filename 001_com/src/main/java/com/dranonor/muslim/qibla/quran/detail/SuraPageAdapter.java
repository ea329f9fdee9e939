/*
 * Renders one Mushaf page as a list, where each item's type picks both its layout and its view
 * holder. The header, title and basmala rows reuse view holders from SuraListAdapter. Each text
 * row gathers one sura's ayas on this page into a single spannable through buildPageText. Page
 * bounds come from pageModel.getAyaRanges(), keyed by sura, and aya text comes from the chapter
 * model held by the view model, so the page model must be set before binding. highlightAyah stores
 * a sura and aya pair and redraws every row; buildPageText and getSelectedAya both read that pair.
 */
package com.dranonor.muslim.qibla.quran.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.almelia.base.widget.BaseViewHolder;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaRangeModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;
import com.dranonor.muslim.qibla.quran.views.CustomBackgroundColorSpan;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

import unnamed.PageItemModel;
import unnamed.QuranDataManager;
import unnamed.QuranInfo;
import unnamed.TajweedRenderer;

/**
 * One Mushaf page: the page header (type 4), then for each sura on the page its title (0) and
 * basmala (2) when the sura starts here, and its ayas as one running Arabic text (1), each aya
 * followed by its number marker. The highlighted aya (the one playing or picked) gets a background.
 */
public class SuraPageAdapter extends SuraBaseAdapter<PageItemModel, BaseViewHolder> {
    /**
     * The highlighted sura and aya. An ayah of 0 or less means nothing is highlighted, as
     * getSelectedAya shows.
     */
    public int highlightSura;
    public int highlightAyah;

    public SuraPageAdapter(Context context, List<PageItemModel> data, QuranViewModel viewModel) {
        super(context, data, null);
        setViewModel(viewModel);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0, 2 and 4 falls through to an aya text row in both getLayoutId and
        // createViewHolder.
        return getItem(position).getType();
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 4) {
            return R.layout.item_list_aya_juz_header;
        } else if (viewType == 0) {
            return R.layout.item_sura_page_title;
        } else if (viewType == 2) {
            return R.layout.item_list_aya_header;
        }
        return R.layout.item_sura_page_text;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 4) {
            return new SuraListAdapter.AyaJuzHeaderViewHolder(itemView);
        } else if (viewType == 0) {
            return new TitleViewHolder(itemView);
        } else if (viewType == 2) {
            return new SuraListAdapter.AyaHeaderViewHolder(itemView);
        }
        return new AyaTextViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
        PageItemModel item = getItem(position);
        if (viewType == 4) {
            SuraListAdapter.AyaJuzHeaderViewHolder header = (SuraListAdapter.AyaJuzHeaderViewHolder) holder;
            // The header shows the juz looked up from the page number, and the page itself, both
            // with localized digits.
            int page = pageModel.getPage();
            header.juzNumberText.setText(getResources().getString(R.string.quran_juz) + " "
                    + QuranDataManager.localizeNumber(context, QuranInfo.getInstance().getJuz(page)));
            header.juzArabicNumberText.setText(getResources().getString(R.string.quran_page) + " "
                    + QuranDataManager.localizeNumber(context, page));
        } else if (viewType == 0) {
            QuranChapterModel sura = player.getChapterModel(item.getChapterId());
            TitleViewHolder title = (TitleViewHolder) holder;
            title.nameText.setText(sura.getChapterName(context));
            title.arabicNameText.setText(sura.getChapterArabicName(context));
        } else if (viewType == 2) {
            ((SuraListAdapter.AyaHeaderViewHolder) holder).headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getArabicTextSize());
        } else {
            AyaTextViewHolder text = (AyaTextViewHolder) holder;
            text.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getArabicTextSize());
            // The text is rebuilt at every bind, so a new highlight or font size shows after a
            // refresh. tajweedEnabled, however, was read once in the constructor.
            text.arabicText.setText(buildPageText(item.getChapterId()));
        }
    }

    /**
     * The ayas of the sura that this page shows, in order, each followed by its number marker.
     */
    public final SpannableStringBuilder buildPageText(int sura) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Assumes the page model holds a range for every sura that has a text row on this page.
        ChapterAyaRangeModel range = pageModel.getAyaRanges().get(sura);
        for (AyaModel aya : player.getChapterModel(sura).getAyaList(context)) {
            // Ayas outside the page's range are skipped; for a range of 6..12, ayas 1..5 and 13
            // onward do not appear.
            if (aya.getAya() < range.getStart() || aya.getAya() > range.getEnd()) {
                continue;
            }
            // The offset is taken before appending, so the tajweed and highlight spans cover
            // exactly this aya.
            int start = builder.length();
            builder.append(aya.getArab());
            if (tajweedEnabled && aya.getTajweedIndex() != null) {
                TajweedRenderer.getInstance().renderTajweed(sura, aya.getAya(), builder, start, aya.getArab(), aya.getTajweedIndex());
            }
            builder.append(QuranDataManager.ayaNumberHtml(aya.getAya())).append(" ");
            if (sura == highlightSura && aya.getAya() == highlightAyah) {
                // The span ends one character short, which leaves out the trailing space but
                // covers the aya text and its number marker.
                builder.setSpan(new CustomBackgroundColorSpan(getResources().getColor(R.color.bg_current_playing)),
                        start, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Marks the aya and redraws the page; ayah 0 clears the mark.
     */
    public void highlightAyah(int sura, int ayah) {
        highlightSura = sura;
        highlightAyah = ayah;
        notifyDataSetChanged();
    }

    @Override
    public int findPositionOfAya(int sura, int aya) {
        // Returns -1 when no page is set or the aya is off this page. Otherwise it returns the
        // sura's text row, because all of that sura's ayas on the page sit in one text.
        ChapterAyaRangeModel range = pageModel == null ? null : pageModel.getAyaRanges().get(sura);
        if (range == null || aya < range.getStart() || aya > range.getEnd()) {
            return -1;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getType() == 1 && getItem(i).getChapterId() == sura) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public AyaModel getSelectedAya() {
        // With nothing highlighted there is no selection, so saveState stores nothing.
        if (highlightAyah <= 0) {
            return null;
        }
        for (AyaModel aya : player.getChapterModel(highlightSura).getAyaList(context)) {
            if (aya.getAya() == highlightAyah) {
                return aya;
            }
        }
        return null;
    }

    @Override
    public void setChapter(QuranChapterModel chapter) {
        this.chapter = chapter;
    }

    public static class TitleViewHolder extends BaseViewHolder {
        public TextView nameText;
        public TextView arabicNameText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_title);
            arabicNameText = itemView.findViewById(R.id.tv_title_islam);
        }
    }

    public static class AyaTextViewHolder extends BaseViewHolder {
        public TextView arabicText;

        public AyaTextViewHolder(View itemView) {
            super(itemView);
            arabicText = itemView.findViewById(R.id.tv_islamic);
        }
    }
}
