/*
 * Shows the list of Quran chapters and opens a chapter's sura screen on tap. The fragment reads
 * selectMode from its arguments and creates a ChapterListViewModel scoped to itself. It then
 * observes the model's chapter LiveData and asks it to fetch; each delivered list replaces the
 * adapter's items. The nested adapter decides between Arabic and translated labels once, when it
 * is constructed. Per row it binds the chapter number, name, start page and the icon chosen by
 * isMeccan.
 */
package com.dranonor.muslim.qibla.quran.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.almelia.base.fragment.BusinessListFragment;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.QuranChapterModel;

import java.util.List;

import unnamed.AppConfigManager;
import unnamed.Analytics;
import unnamed.QuranDataManager;

public class ChapterListFragment extends BusinessListFragment<ChapterListFragment.QuranChapterAdapter> {

    public ChapterListViewModel viewModel;
    public boolean selectMode;

    /**
     * Passes selectMode through the argument bundle so initBase can read it back, including after
     * the system recreates the fragment.
     */
    public static ChapterListFragment newInstance(boolean selectMode) {

        Bundle args = new Bundle();
        args.putBoolean("selectMode", selectMode);

        ChapterListFragment fragment = new ChapterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuranChapterAdapter createAdapter() {
        // The adapter starts with null data; rows appear only once the view model's LiveData
        // delivers a list.
        return new QuranChapterAdapter(getActivity(), null, new BaseRecycleViewAdapter.OnItemClickListener<QuranChapterModel>() {
            @Override
            public void onItemClick(View v, int position, QuranChapterModel item) {
                Analytics.getInstance().event("e_quran_chapter_click").param("chapter", item.getChapterId()).send();
                // selectMode is forwarded unchanged to the sura screen together with the chapter
                // id.
                SuraActivity.start(getActivity(), item.getChapterId(), selectMode);
            }
        });
    }

    @Override
    public void initBase() {
        super.initBase();
        // Defaults to false when the fragment was created without arguments.
        selectMode = getArguments() != null && getArguments().getBoolean("selectMode");
        // Pull-to-refresh and load-more are turned off because the whole chapter list arrives in
        // one emission.
        getListConfig().setRefreshEnabled(false)
            .setLoadMoreEnabled(false);
    }

    @Override
    public void initView(View view) {
        viewModel = ViewModelProviders.of(this)
            .get(ChapterListViewModel.class);
        // The fragment is the lifecycle owner, so updates stop reaching the adapter once it is
        // destroyed.
        viewModel.getChapters()
            .observe(this, new Observer<List<QuranChapterModel>>() {
                @Override
                public void onChanged(List<QuranChapterModel> quranChapterModels) {
                    // Items are replaced rather than appended, so a repeated fetch does not
                    // duplicate chapters.
                    adapter.replaceItems(quranChapterModels);
                    adapter.notifyDataSetChanged();
                }
            });
        viewModel.fetchChapters();
    }

    public static class QuranChapterAdapter extends BaseRecycleViewAdapter<QuranChapterModel, QuranChapterAdapter.ChapterViewHolder> {

        public boolean arabicMode;

        public QuranChapterAdapter(Context context, List<QuranChapterModel> data, OnItemClickListener listener) {
            super(context, data, listener);
            // Read only once here, so a later language change shows only in a newly created
            // adapter.
            arabicMode = AppConfigManager.getInstance(context).isArabic();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_quran_chapter;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports view type 1, which is the only type onBindItem binds.
            return 1;
        }

        @Override
        public ChapterViewHolder createHolder(View view, int viewType) {
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindItem(ChapterViewHolder holder, int position, int viewType) {
            if (viewType == 1) {
                QuranChapterModel model = getItem(position);
                // Hidden first and shown again only in the non-Arabic branch, because a recycled
                // holder may still carry the visibility of its previous row.
                holder.translationText.setVisibility(View.GONE);
                if (arabicMode) {
                    holder.chapterNameText.setText(model.getChapterArabicName(context));
                    // In Arabic mode the chapter number is converted by
                    // QuranDataManager.toArabicNumber; the other branch shows plain digits.
                    holder.suraNumberText.setText("" + QuranDataManager.toArabicNumber(model.getChapterId()));
                } else {
                    holder.translationText.setVisibility(View.VISIBLE);
                    holder.chapterNameText.setText(model.getChapterName(context));
                    // For a chapter with 7 ayas this reads the translated name directly followed
                    // by "(7)".
                    holder.translationText.setText(model.getTranslateChapterName(context) + "(" + model.getAyaCount() + ")");
                    holder.suraNumberText.setText("" + model.getChapterId());
                }
                holder.pageText.setText(QuranDataManager.localizeNumber(context, model.getStartPage()));
                holder.typeImage.setImageResource(model.isMeccan() ? R.drawable.quran_mecca : R.drawable.quran_medlin);
            }
        }

        /**
         * Looks up the row's child views once in the constructor so each bind reuses them.
         */
        public static class ChapterViewHolder extends BaseViewHolder {

            public TextView suraNumberText;
            public TextView chapterNameText;
            public TextView translationText;
            public TextView pageText;
            public ImageView typeImage;

            public ChapterViewHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                suraNumberText = itemView.findViewById(R.id.tv_sura_number);
                chapterNameText = itemView.findViewById(R.id.tv_chapter);
                translationText = itemView.findViewById(R.id.tv_trans);
                pageText = itemView.findViewById(R.id.tvPage);
                typeImage = itemView.findViewById(R.id.ivType);
            }
        }
    }
}
