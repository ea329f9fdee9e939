/*
 * Feeds a list of one sura's rows, which come in three kinds: chapter headers, juz headers and
 * ayas. Each item reports its own view type, which getLayoutId, createViewHolder and
 * bindViewHolder map to matching layouts and holders. Aya rows build styled Arabic text with its
 * aya number, optionally coloured for tajweed, and show translation, transliteration, the playing
 * highlight, note and favourite marks, and a selection checkbox. Clicks change the shared
 * selectedPosition or selectedAya and then redraw the whole list. setChapter should run before
 * binding: tajweed needs a chapterId, and the note and play actions read the chapter.
 */
package com.dranonor.muslim.qibla.quran.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelia.base.widget.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.ArabicTypefaceSpan;
import com.dranonor.muslim.qibla.quran.detail.note.EditNoteActivity;
import com.dranonor.muslim.qibla.quran.model.AyaModel;
import com.dranonor.muslim.qibla.quran.model.ChapterAyaListItemModel;
import com.dranonor.muslim.qibla.quran.model.JuzModel;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;
import com.dranonor.muslim.qibla.share.ShareActivity;
import com.dranonor.muslim.qibla.widget.CustomTextView;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppConfigManager;
import unnamed.TimeFormatter;
import unnamed.DimensionUtils;
import unnamed.FontProvider;
import unnamed.QuranDataManager;
import unnamed.TajweedRenderer;

public class SuraListAdapter extends SuraBaseAdapter<ChapterAyaListItemModel, BaseViewHolder> {

    /**
     * Aya rows read this field on every bind, while juz headers query the config directly each
     * time.
     */
    public boolean translationHidden;

    /**
     * Stays 0 until setChapter runs, and tajweed colouring is skipped while it is 0.
     */
    public int chapterId;
    /**
     * Set by a row click in selection mode. The checkbox test compares references, so only the
     * same AyaModel instance shows as checked.
     */
    public AyaModel selectedAya;
    /**
     * Adapter position of the row whose action bar is open; -1 means no row has it open.
     */
    public int selectedPosition = -1;

    public SuraListAdapter(Context context, List<ChapterAyaListItemModel> data, BaseRecycleViewAdapter.OnItemClickListener itemListener) {
        super(context, data, itemListener);
        // The value is read when the adapter is built; the sura screen reads it again when the
        // translation changes.
        translationHidden = AppConfigManager.getInstance(context).isTranslationHidden();
    }

    // View types: 1 = chapter header, 2 = aya, 3 = juz header
    @Override
    public BaseViewHolder createViewHolder(View itemLayoutView, int viewType) {
        // Unknown types fall back to an aya holder, in step with the aya layout that getLayoutId
        // returns for them.
        if (viewType == 2) {
            return new AyaListViewHolder(itemLayoutView);
        }else if (viewType == 1) {
            return new AyaHeaderViewHolder(itemLayoutView);
        } else if (viewType == 3) {
            return new AyaJuzHeaderViewHolder(itemLayoutView);
        }
        return new AyaListViewHolder(itemLayoutView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, int viewType) {
        // Aya rows hand binding to their holder; header rows are filled here.
        if (viewType == 2) {
            ChapterAyaListItemModel model = getItem(position);
            ((AyaListViewHolder) holder).bind(context, model, position);
        } else if (viewType == 3) {
            ChapterAyaListItemModel model = getItem(position);
            JuzModel juzModel = model.getJuz();
            AyaJuzHeaderViewHolder ayaJuzHeaderViewHolder = (AyaJuzHeaderViewHolder) holder;
            // With translation hidden, the localized juz label is blanked but the Arabic label
            // below still shows.
            if (AppConfigManager.getInstance(context).isTranslationHidden()) {
                ayaJuzHeaderViewHolder.juzNumberText.setText("");
            } else {
                ayaJuzHeaderViewHolder.juzNumberText.setText(String.format("%s %s", getResources().getString(R.string.quran_juz), juzModel.getId()));
            }
            // For juz 3 this gives the Arabic juz string, a space, then 3 written by
            // QuranDataManager.toArabicNumber.
            ayaJuzHeaderViewHolder.juzArabicNumberText.setText(getResources().getString(R.string.quran_juz_arabic) + " " + QuranDataManager.toArabicNumber(juzModel.getId()));
        } else if (viewType == 1) {
            AyaHeaderViewHolder ayaHeaderViewHolder = (AyaHeaderViewHolder) holder;
            ((ViewGroup.MarginLayoutParams) ayaHeaderViewHolder.itemView.getLayoutParams()).topMargin = DimensionUtils.getDimenPx(context, R.dimen.dp_10);
            ayaHeaderViewHolder.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getArabicTextSize());
        }
    }

    @Override
    public void setData(List<ChapterAyaListItemModel> data) {
        // New data can move rows, so an open action bar is closed rather than left on whatever row
        // now holds that position.
        super.setData(data);
        selectedPosition = -1;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Must stay paired with createViewHolder so each layout gets the holder that knows its
        // view ids.
        if (viewType == 2) {
            return R.layout.item_list_aya;
        }else if (viewType == 1) {
            return R.layout.item_list_aya_header;
        } else if (viewType == 3) {
            return R.layout.item_list_aya_juz_header;
        }
        return R.layout.item_list_aya;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model, so every item must report 1, 2 or 3.
        return getItem(position).getViewType();
    }

    // The first argument is not used; only aya rows are searched
    @Override
    public int findPositionOfAya(int type, int ayaNumber) {
        // Linear scan that returns the first aya row with that number, or -1. With one header at 0
        // followed by ayas 1, 2 and 3, aya 2 is found at position 2.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getViewType() == 2) {
                if (getItem(i).getAya().getAya() == ayaNumber) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public AyaModel getSelectedAya() {
        return selectedAya;
    }

    @Override
    public void setChapter(QuranChapterModel chapter) {
        // Caches the id for tajweed, analytics and note launches; the chapter itself goes to the
        // base field.
        this.chapterId = chapter.getChapterId();
        this.chapter = chapter;
    }

    /**
     * Holder for the chapter header row; both views are looked up once at creation.
     */
    public static class AyaHeaderViewHolder extends BaseViewHolder {
        public CustomTextView headerText;
        public ImageView headerBackground;

        public AyaHeaderViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            headerText = itemView.findViewById(R.id.tv_head);
            headerBackground = itemView.findViewById(R.id.iv_bg);
        }

    }

    /**
     * Holder for a juz header row, with a localized label and an Arabic-numeral label.
     */
    public static class AyaJuzHeaderViewHolder extends BaseViewHolder {
        public TextView juzNumberText;
        public TextView juzArabicNumberText;

        public AyaJuzHeaderViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            juzNumberText = itemView.findViewById(R.id.tv_juz_num);
            juzArabicNumberText = itemView.findViewById(R.id.tv_juz_arabic_num);
        }
    }

    /**
     * Not static, so its handlers can reach the adapter's context, player, chapter and selection
     * fields.
     */
    public class AyaListViewHolder extends BaseViewHolder {
        /**
         * Replaced on every bind. Handlers read it at click time, so after recycling they act on
         * the aya shown now.
         */
        public AyaModel currentAya;

        public CustomTextView arabicText;
        public TextView localText;
        public TextView translationText;
        public ImageView backgroundImage;
        public ImageView playIcon;
        public ImageView favouriteSmallIcon;
        public ImageView noteSmallIcon;
        public ImageView favouriteIcon;
        public ImageView noteIcon;
        public ImageView shareIcon;
        public LinearLayout actionLayout;
        public LinearLayout statesLayout;
        public CheckBox selectCheckBox;

        public AyaListViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            playIcon = view.findViewById(R.id.iv_play);
            favouriteSmallIcon = view.findViewById(R.id.iv_favourite_small);
            noteSmallIcon = view.findViewById(R.id.iv_note_small);
            statesLayout = view.findViewById(R.id.ll_states);
            arabicText = view.findViewById(R.id.tv_islamic);
            translationText = view.findViewById(R.id.tv_trans);
            localText = view.findViewById(R.id.tv_local);
            noteIcon = view.findViewById(R.id.img_note);
            favouriteIcon = view.findViewById(R.id.iv_favourite);
            shareIcon = view.findViewById(R.id.iv_share);
            actionLayout = view.findViewById(R.id.ll_action);
            selectCheckBox = view.findViewById(R.id.cbSelect);
            backgroundImage = view.findViewById(R.id.iv_bg);

            // Icon listeners are attached once per holder and rely on currentAya instead of
            // capturing an aya.
            noteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoteClick();
                }
            });
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlayClick();
                }
            });
            favouriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavouriteClick();
                }
            });
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });

        }

        public void bind(Context context, ChapterAyaListItemModel model, int position) {
            currentAya = model.getAya();

            // Sizes are reapplied on each bind so a recycled row picks up the current size
            // settings.
            localText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getLocalTextSize());
            translationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTranslationTextSize());

            // This number string is appended after the Arabic text and styled with its own span.
            String ayaNumberHtml = QuranDataManager.ayaNumberHtml(currentAya.getAya());

            String arabicText = currentAya.getArab();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(arabicText).append(ayaNumberHtml);

            // The Arabic span covers [0, arabic length). INCLUSIVE_EXCLUSIVE lets text inserted at
            // its start take the same style.
            spannableStringBuilder.setSpan(new ArabicTypefaceSpan("sans-serif", FontProvider.getArabicTypeface(SuraListAdapter.this.context), SuraListAdapter.this.context.getResources().getColor(R.color.common_text), getArabicTextSize()),
                    0, arabicText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The number span starts one character past the Arabic text. With 10 Arabic characters
            // and a 4-character number string, the Arabic span is 0–10, the number span is 11–14,
            // and character 10 gets neither span.
            spannableStringBuilder.setSpan(new ArabicTypefaceSpan("sans-serif", FontProvider.getAyaNumberTypeface(SuraListAdapter.this.context), SuraListAdapter.this.context.getResources().getColor(R.color.quran_aya_number), getAyaNumberTextSize()),
                    arabicText.length() + 1, arabicText.length() + ayaNumberHtml.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tajweed needs the setting on, an index on the aya and a known chapter. It writes
            // into the same builder from offset 0, over the base spans.
            if (tajweedEnabled && currentAya.getTajweedIndex() != null && chapterId > 0) {
                try {
                    TajweedRenderer.getInstance().renderTajweed(chapterId, currentAya.getAya(), spannableStringBuilder, 0, currentAya.getArab(),
                            currentAya.getTajweedIndex());
                } catch (Exception exception) {
                    Analytics.getInstance().event("e_quran_detail_tajweed_error")
                            .param("sura", chapterId)
                            .param("aya", currentAya.getAya())
                            .send();
                }
            }

            // this is needed because the local arabicText string shadows the field of the same
            // name.
            this.arabicText.setText(spannableStringBuilder);

            // Translation text is prefixed with the aya number, so aya 7 shows "7. " followed by
            // the text. It is hidden when the flag is set or the text is empty.
            if (!translationHidden) {
                if (TextUtils.isEmpty(currentAya.getTranslation())) {
                    localText.setVisibility(View.GONE);
                } else {
                    localText.setText(currentAya.getAya() + ". " + currentAya.getTranslation());
                    localText.setVisibility(View.VISIBLE);
                }
            } else {
                localText.setVisibility(View.GONE);
            }
            // The transliteration has its own setting: an aya carries one only while one is chosen.
            if (TextUtils.isEmpty(currentAya.getTransliteration())) {
                translationText.setVisibility(View.GONE);
            } else {
                translationText.setText(currentAya.getAya() + ". " + currentAya.getTransliteration());
                translationText.setVisibility(View.VISIBLE);
            }

            // The match uses the aya number alone. Setting resource 0 clears the playing
            // background a recycled row may still carry.
            if (currentAya.getAya() == player.getCurrentAya()) {
                Glide.with(context).load(R.drawable.bg_quran_aya_playing).into(backgroundImage);
            } else {
                backgroundImage.setImageResource(0);
            }

            // INVISIBLE keeps the marks area's space so the row does not shift, while each small
            // icon collapses when absent.
            statesLayout.setVisibility((model.isNoted() || model.isFavorited()) ? View.VISIBLE : View.INVISIBLE);
            noteSmallIcon.setVisibility(model.isNoted() ? View.VISIBLE : View.GONE);
            favouriteSmallIcon.setVisibility(model.isFavorited() ? View.VISIBLE : View.GONE);

            // The checkbox keeps its space outside selection mode too, so rows line up the same in
            // both modes.
            selectCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
            selectCheckBox.setChecked(selectedAya == currentAya);

            // In selection mode a click records this aya. Otherwise it opens the action bar here,
            // or closes it when this row already had it. The full redraw closes any other open bar
            // and refreshes checkboxes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuraListAdapter adapter = getOuterAdapter();
                    if (adapter.selectionMode) {
                        adapter.selectedAya = currentAya;
                    } else {
                        if (getLayoutPosition() != selectedPosition) {
                            getOuterAdapter().selectedPosition = getLayoutPosition();
                        } else {
                            selectedPosition = -1;
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            // Compares against the bind position, so the bar follows selectedPosition rather than
            // a particular aya.
            if (selectedPosition == position) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Every action logs the chapter, aya, action name and 24-hour local time, then clears the
         * open action bar before acting.
         */
        public void onNoteClick() {
            Analytics.getInstance().event("e_quran_detail_list_action_click")
                    .param("chapter", String.valueOf(chapterId))
                    .param("aya", currentAya.getAya())
                    .param("action", "note")
                    .param("localTime", TimeFormatter.currentTime24h())
                    .send();
            selectedPosition = -1;
            notifyDataSetChanged();
            EditNoteActivity.launch(SuraListAdapter.this.context, chapter, currentAya);
        }

        public void onFavouriteClick() {
            Analytics.getInstance().event("e_quran_detail_list_action_click")
                    .param("chapter", String.valueOf(chapterId))
                    .param("aya", currentAya.getAya())
                    .param("action", "favourite")
                    .param("localTime", TimeFormatter.currentTime24h())
                    .send();
            // The selection is cleared in state only and the list is not redrawn here. The aya is
            // handed to player.saveAction with the chapter id.
            selectedPosition = -1;
            player.saveAction(chapterId, currentAya.getAya());
        }

        public void onPlayClick() {
            Analytics.getInstance().event("e_quran_detail_list_action_click")
                    .param("chapter", String.valueOf(chapterId))
                    .param("aya", currentAya.getAya())
                    .param("action", "play")
                    .param("localTime", TimeFormatter.currentTime24h())
                    .send();
            selectedPosition = -1;
            notifyDataSetChanged();
            ((SuraActivity) SuraListAdapter.this.context).playAya(chapter.getChapterId(), currentAya.getAya(), true);
        }

        public void onShareClick() {
            Analytics.getInstance().event("e_quran_detail_list_action_click")
                    .param("chapter", String.valueOf(chapterId))
                    .param("aya", currentAya.getAya())
                    .param("action", "share")
                    .param("localTime", TimeFormatter.currentTime24h())
                    .send();
            selectedPosition = -1;
            notifyDataSetChanged();
            // Opens the share screen for the aya this row currently shows.
            ShareActivity.start(SuraListAdapter.this.context, currentAya);
        }

        /**
         * Gives the click listener, an anonymous class, a named handle to the enclosing adapter.
         */
        final SuraListAdapter getOuterAdapter() {
            return SuraListAdapter.this;
        }


    }
}
