/*
 * Shows the Quran's juz and quarter index as a list with two row kinds: juz headers and quarter
 * rows. The fragment gets a JuzListViewModel, observes its rows LiveData and replaces the
 * adapter's items whenever a list arrives, then asks the view model to load. The adapter starts
 * empty until that first delivery. Tapping any row opens SuraActivity at that row's sura and ayah.
 * The nested adapter picks layout and holder from QuranRow.isHeader, and the sura holder extends
 * the header holder so both kinds share the title and page binding.
 */
package com.dranonor.muslim.qibla.quran.juz;

import android.content.Context;
import android.graphics.PorterDuff;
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
import com.dranonor.muslim.qibla.quran.views.QuranRow;

import java.util.List;

import unnamed.AppConfigManager;
import unnamed.JuzIconDrawable;
import unnamed.QuranDataManager;

public class JuzListFragment extends BusinessListFragment<JuzListFragment.QuranJuzAdapter> {

    @Override
    public QuranJuzAdapter createAdapter() {
        // Items start as null; the list is filled later by the observer set up in initView.
        return new QuranJuzAdapter(getContext(), null,
                new BaseRecycleViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int itemViewType, Object item) {
                        openRow(itemView, itemViewType, (QuranRow) item);
                    }

                    // Header rows also carry a sura and ayah (the first quarter of their juz), so
                    // tapping a header opens that quarter.
                    public void openRow(View itemView, int itemViewType, QuranRow item) {
                        SuraActivity.launch(getActivity(), item.sura, item.ayah);
                    }
                });
    }

    @Override
    public void initBase() {
        super.initBase();
        // The whole list arrives in one delivery, with pull-to-refresh and load-more both turned
        // off.
        getListConfig().setRefreshEnabled(false).setLoadMoreEnabled(false);
    }

    @Override
    public void initView(View view) {
        JuzListViewModel viewModel = ViewModelProviders.of(this).get(JuzListViewModel.class);
        // The observer is tied to this fragment's lifecycle; each delivery swaps in the complete
        // list and redraws every row.
        viewModel.getRowsData().observe(this, new Observer<List<QuranRow>>() {
            @Override
            public void onChanged(List<QuranRow> rows) {
                adapter.replaceItems(rows);
                adapter.notifyDataSetChanged();
            }
        });
        // loadRows builds the rows on a background thread and sets them on the main thread, which
        // triggers onChanged above.
        viewModel.loadRows(getActivity());
    }

    public static class QuranJuzAdapter extends BaseRecycleViewAdapter<QuranRow, BaseViewHolder> {
        /**
         * True when the app config reports Arabic; the translated sura title line is then hidden
         * in every sura row.
         */
        public boolean hideMetadata;

        public QuranJuzAdapter(Context context, List<QuranRow> items, OnItemClickListener clickListener) {
            super(context, items, clickListener);
            AppConfigManager config = AppConfigManager.getInstance(context);
            hideMetadata = config.isArabic();
        }

        @Override
        public int getLayoutId(int viewType) {
            // View type 1 marks header rows (see getItemViewType); every other type uses the sura
            // row layout.
            if (viewType == 1) {
                return R.layout.index_header_row;
            }
            return R.layout.index_sura_row;
        }

        @Override
        public int getItemViewType(int position) {
            QuranRow item = getItem(position);
            return item.isHeader() ? 1 : 0;
        }

        public final void bindHeader(HeaderViewHolder holder, int position) {
            QuranRow item = getItem(position);

            holder.titleView.setText(item.text);

            // A page of 0 hides the page label instead of showing a zero.
            if (item.page == 0) {
                holder.pageView.setVisibility(View.GONE);
            } else {
                holder.pageView.setVisibility(View.VISIBLE);
                holder.pageView.setText(QuranDataManager.localizeNumber(context, item.page));
            }
        }

        public final void bindSuraRow(SuraViewHolder holder, int position) {
            QuranRow item = getItem(position);

            holder.suraNumberView.setText(QuranDataManager.localizeNumber(context, item.sura));
            // A SuraViewHolder is also a HeaderViewHolder, so the shared title and page views are
            // filled by the header logic.
            bindHeader(holder, position);

            Integer imageResource = item.imageResource;

            holder.metadataView.setVisibility(hideMetadata ? View.GONE : View.VISIBLE);
            holder.metadataView.setText(QuranDataManager.getTranslatedSuraTitle(context, item.sura));

            holder.ayaStartView.setText(QuranDataManager.localizeNumber(context, item.ayah));

            // Icon choice: a juz type draws a quarter marker with its overlay text in place of the
            // sura number. With neither a juz type nor an image, the plain sura number shows.
            // Otherwise the row's image resource is shown.
            if (item.juzType != null) {
                holder.iconView.setImageDrawable(new JuzIconDrawable(context, item.juzType, item.juzOverlayText));
                holder.iconView.setVisibility(View.VISIBLE);
                holder.suraNumberView.setVisibility(View.GONE);
            } else if (imageResource == null) {
                holder.suraNumberView.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.iconView.setImageResource(imageResource);
                Integer filterColor = item.imageFilterColor;
                // The filter is cleared when no color is given, since a recycled holder may still
                // carry the previous row's tint.
                if (filterColor == null) {
                    holder.iconView.setColorFilter(null);
                } else {
                    holder.iconView.setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
                }
                holder.iconView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public BaseViewHolder createHolder(View view, int viewType) {
            // View types must agree with getItemViewType and getLayoutId: 1 builds a header
            // holder, anything else builds a sura holder, and onBindItem casts by the same rule.
            switch (viewType) {
                case 1:
                    return new HeaderViewHolder(view);
                default:
                    return new SuraViewHolder(view);
            }
        }

        @Override
        public void onBindItem(BaseViewHolder holder, int position, int viewType) {
            switch (viewType) {
                case 1:
                    bindHeader((HeaderViewHolder) holder, position);
                    break;
                default:
                    bindSuraRow((SuraViewHolder) holder, position);
            }
        }

        public static class HeaderViewHolder extends BaseViewHolder {
            public TextView titleView;
            public TextView pageView;

            public HeaderViewHolder(View view) {
                super(view);
                bindViews(view);
            }

            private void bindViews(View view) {
                titleView = view.findViewById(R.id.title);
                pageView = view.findViewById(R.id.pageNumber);
            }
        }

        public static class SuraViewHolder extends HeaderViewHolder {
            public TextView suraNumberView;
            public ImageView iconView;
            public TextView metadataView;
            public TextView ayaStartView;

            public SuraViewHolder(View view) {
                super(view);
                // bindViews is private in both classes, so neither replaces the other: the header
                // constructor binds title and page, then this constructor binds the four extra
                // views.
                bindViews(view);
            }

            private void bindViews(View view) {
                suraNumberView = view.findViewById(R.id.suraNumber);
                iconView = view.findViewById(R.id.rowIcon);
                metadataView = view.findViewById(R.id.metadata);
                ayaStartView = view.findViewById(R.id.tvAyaStart);
            }

        }
    }
}
