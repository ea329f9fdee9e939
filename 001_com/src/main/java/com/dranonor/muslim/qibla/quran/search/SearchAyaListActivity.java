/*
 * Searches Quran verses by text typed into a search box that replaces the title bar, and lists
 * each match by sura and verse number. Pressing the keyboard action runs the search off the main
 * thread and swaps the results into the adapter on the main thread. The clear button empties both
 * the box and the list. Tapping a result opens SuraActivity at that sura and verse. The nested
 * adapter shows the localized sura name and verse number, and adds an Arabic-script line when the
 * app language is not Arabic.
 */
package com.dranonor.muslim.qibla.quran.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.adapter.CommonBaseViewHolder;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.dranonor.muslim.qibla.quran.model.AyaBookmarkModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuranDataManager;
import unnamed.DimensionUtils;
import unnamed.AppConfigManager;
import unnamed.DebugLog;

public class SearchAyaListActivity extends BusinessListActivity<SearchAyaListActivity.SearchResultAdapter> {

    /**
     * The context must be an Activity, because it is cast to one to turn off the opening
     * animation. Any other Context throws ClassCastException.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchAyaListActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void initTitleBar() {
        View customizeView = LayoutInflater.from(this).inflate(R.layout.layout_seach, null);
        EditText editText = (EditText) customizeView.findViewById(R.id.et_text);
        Drawable drawableLeft = AppCompatResources.getDrawable(activity, R.drawable.ic_search);
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
        ImageView clearImageView = (ImageView) customizeView.findViewById(R.id.iv_clear);
        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the adapter as well keeps old results from staying under a blank box.
                editText.setText("");
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // An empty box consumes the action without searching, so the list keeps its
                // previous results.
                if (TextUtils.isEmpty(v.getText().toString())) {
                    return true;
                }
                DimensionUtils.hideKeyboard(v);
                // The query is read from the view inside subscribe, on the new thread, when the
                // search actually runs. Results replace the whole list rather than adding to it.
                // Errors are only logged and leave the list unchanged. The subscription is handed
                // to addDisposable.
                addDisposable(Observable.create(new ObservableOnSubscribe<ArrayList<AyaBookmarkModel>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<AyaBookmarkModel>> emitter) {
                        emitter.onNext(QuranDataManager.getInstance(activity).searchAyas(activity, v.getText().toString()));
                        emitter.onComplete();

                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<AyaBookmarkModel>>() {
                    @Override
                    public void accept(ArrayList<AyaBookmarkModel> ayaBookmarkModels) {
                        adapter.replaceItems(ayaBookmarkModels);
                        adapter.notifyDataSetChanged();
                    }
                }, e -> DebugLog.e(e)));
                // Returning true marks the editor action as handled on both paths.
                return true;
            }
        });
        getTitleBar().setCustomView(customizeView);
        // The keyboard opens as soon as the title bar is built, so the user can type straight
        // away.
        DimensionUtils.showKeyboard(editText);
    }

    @Override
    public void onBackClick() {
        // Closing with no animation matches launch, which also skips the transition.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public SearchAyaListActivity.SearchResultAdapter createAdapter() {
        // The adapter starts with no data, and rows appear only after the first search.
        return new SearchResultAdapter(activity, null, new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, Object obj) {
                AyaBookmarkModel item = (AyaBookmarkModel) obj;
                openAya(view, pos, item);
            }

            public void openAya(View view, int pos, AyaBookmarkModel item) {
                SuraActivity.launch(activity, item.getSura(), item.getAya());
            }
        });
    }

    public class SearchResultAdapter extends BaseRecycleViewAdapter {

        /**
         * This is read once when the adapter is built, so a later language change applies only to
         * a new adapter.
         */
        public boolean showArabicText = AppConfigManager.getInstance(context).isArabic();

        public SearchResultAdapter(Context context, List data, OnItemClickListener onItemClickListener) {
            super(context, data, onItemClickListener);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_list_search_result;
        }

        @Override
        public void onBindItem(CommonBaseViewHolder holder, int position, int viewType) {
            // The cast holds because createHolder always builds a SearchResultViewHolder.
            bindSearchResult((SearchResultViewHolder) holder, position, viewType);
        }

        /**
         * Holds a localized title and subtitle pair, plus a second pair for the Arabic-script sura
         * name and verse number.
         */
        public class SearchResultViewHolder extends BaseViewHolder {

            public TextView titleView;
            public TextView subtitleView;
            public TextView titleIslamView;
            public TextView subtitleIslamView;

            public SearchResultViewHolder(View itemView) {
                super(itemView);
                initViews(itemView);
            }

            private void initViews(View itemView) {
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
                titleIslamView = (TextView) itemView.findViewById(R.id.tv_title_islam);
                subtitleIslamView = (TextView) itemView.findViewById(R.id.tv_subtitle_islam);
            }
        }

        @Override
        public SearchResultViewHolder createHolder(View v, int viewType) {
            return new SearchResultViewHolder(v);
        }

        public void bindSearchResult(SearchAyaListActivity.SearchResultAdapter.SearchResultViewHolder holder, int position, int viewType) {
            AyaBookmarkModel chapter = (AyaBookmarkModel) getItem(position);
            // In Arabic mode only the first pair is filled and the second pair is left untouched.
            // Otherwise, for verse 7 of sura 2, the first pair gets the localized name of sura 2
            // and quran_verse_with_num formatted with "7". The second pair gets the Arabic sura
            // name and quran_verse_with_num_arab formatted with toArabicNumber(7).
            if (showArabicText) {
                holder.titleView.setText(QuranDataManager.getSuraName(context, chapter.getSura(), showArabicText));
                holder.subtitleView.setText(context.getResources().getString(R.string.quran_verse_with_num, String.valueOf(chapter.getAya())));
            } else {
                holder.titleView.setText(QuranDataManager.getSuraName(context, chapter.getSura(), showArabicText));
                holder.subtitleView.setText(context.getResources().getString(R.string.quran_verse_with_num, String.valueOf(chapter.getAya())));
                holder.titleIslamView.setText(QuranDataManager.getArabicSuraName(context, chapter.getSura()));
                holder.subtitleIslamView.setText(context.getResources().getString(R.string.quran_verse_with_num_arab, QuranDataManager.toArabicNumber(chapter.getAya())));
            }
        }
    }
}
