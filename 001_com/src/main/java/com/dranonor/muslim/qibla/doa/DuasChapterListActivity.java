/*
 * Shows the chapters of the category passed in the intent as a list of names with dividers. The
 * category travels as a Serializable extra under "category": start puts it in and initParams reads
 * it back. initTitleBar and initData both depend on that field already being set. The list starts
 * empty and is filled once, when the repository query, run off the main thread, delivers its
 * result.
 */
package com.dranonor.muslim.qibla.doa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.doa.model.DoaCategoryModel;
import com.dranonor.muslim.qibla.doa.model.DoaChapterModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DuaRepository;

/**
 * The chapters of one dua category (0 lists every chapter, 1000 the Ramadan ones); a tap opens
 * the chapter in DoaDetailActivity.
 */
public class DuasChapterListActivity extends BusinessListActivity<DuasChapterListActivity.ChapterAdapter> {
    public DoaCategoryModel category;

    /**
     * The extra key must match the one initParams reads.
     */
    public static void start(Activity activity, DoaCategoryModel category) {
        activity.startActivity(new Intent(activity, DuasChapterListActivity.class).putExtra("category", category));
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // Needs the extra that start puts in. Without it category is null and initTitleBar fails
        // on category.getId().
        category = (DoaCategoryModel) getIntent().getSerializableExtra("category");
        getListConfig().setShowDivider(true);
    }

    @Override
    public void initTitleBar() {
        // The "All" entry's stored name is fixed; the grid labels it with the localized string.
        if (category.getId() == 0) {
            getTitleBar().setTitle(R.string.all);
        } else {
            getTitleBar().setTitle(category.getName());
        }
    }

    @Override
    public ChapterAdapter createAdapter() {
        // The adapter begins with no items, and initData supplies them. A tap passes only the
        // chapter id, so the detail screen loads the chapter itself.
        return new ChapterAdapter(this, null, new BaseRecycleViewAdapter.OnItemClickListener<DoaChapterModel>() {
            @Override
            public void onItemClick(View view, int position, DoaChapterModel chapter) {
                DoaDetailActivity.startWithChapter(DuasChapterListActivity.this, chapter.getId());
            }
        });
    }

    @Override
    public void initData() {
        // The chapter query runs on an io thread and its result reaches the adapter on the main
        // thread, where list changes must happen. The subscription is handed to addDisposable.
        addDisposable(Observable.fromCallable(() -> DuaRepository.getInstance().getChapters(category.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    adapter.replaceItems(list);
                    // The full refresh makes the list rebind every row with the new chapters.
                    adapter.notifyDataSetChanged();
                }));
    }

    public static class ChapterAdapter extends BaseRecycleViewAdapter<DoaChapterModel, ChapterAdapter.ViewHolder> {

        public ChapterAdapter(Context context, List dataList, OnItemClickListener itemClickListener) {
            super(context, dataList, itemClickListener);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_doa_name;
        }

        @Override
        public ViewHolder createHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            // Only the name is set here. The layout's tv_content view, which the favourites list
            // fills, is left as the layout defines it.
            holder.nameText.setText(getItem(position).getName());
        }

        public static class ViewHolder extends BaseViewHolder {
            public TextView nameText;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
