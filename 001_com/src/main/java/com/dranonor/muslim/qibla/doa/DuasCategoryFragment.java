/*
 * Shows the dua categories in a three-column grid and opens the chapter list of a tapped category.
 * loadData reads the categories on an io thread and puts a synthetic "All" entry and a Ramadan
 * entry in front. It then hands the list to CategoryAdapter on the main thread. The adapter shows
 * each cell's name and localized count and picks its icon by list position.
 */
package com.dranonor.muslim.qibla.doa;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.fragment.BusinessListFragment;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.BaseApplication;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.adapter.CommonBaseViewHolder;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.doa.model.DoaCategoryModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.DuaRepository;
import unnamed.QuranDataManager;

public class DuasCategoryFragment extends BusinessListFragment<DuasCategoryFragment.CategoryAdapter> {
    @Override
    public void loadData() {
        Observable<List> observable = Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) {
                List categories = DuaRepository.getInstance().getCategories();
                // The All entry gets id 0 and the sum of every category's count; for example,
                // categories with counts 12 and 8 give All a count of 20.
                DoaCategoryModel allModel = new DoaCategoryModel(0, "All");
                int count = 0;
                for (Object c : categories) {
                    DoaCategoryModel categote = (DoaCategoryModel) c;
                    count += categote.getCount();
                }
                allModel.setCount(count);

                // All goes in at index 0 and Ramadan at index 1, so repository categories start at
                // index 2; bindCategory and chapterIcons rely on this order.
                categories.add(0, allModel);
                String ramadanName = BaseApplication.getInstance().getResources().getString(R.string.Ramadan);
                DoaCategoryModel ramadanModel = DoaCategoryModel.createRamadanModel(ramadanName);
                categories.add(1, ramadanModel);
                e.onNext(categories);
                e.onComplete();
            }
        });

        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) {
                        adapter.replaceItems(list);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_duas_chapter_list;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Pull-to-refresh is turned off, so only loadData fills the list.
        getListConfig().setRefreshEnabled(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three cells per row.
        return new GridLayoutManager(getActivity(),3);
    }

    @Override
    public CategoryAdapter createAdapter() {
        // Every cell, including the synthetic All and Ramadan entries, opens
        // DuasChapterListActivity with its category model.
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), null, new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                DoaCategoryModel category = (DoaCategoryModel) o;
                openChapterList(view, position, category);
            }

            public void openChapterList(final View view, int position, final DoaCategoryModel category) {
                DuasChapterListActivity.start(getActivity(), category);

            }


        });
        return adapter;
    }

    public static class CategoryAdapter extends BaseRecycleViewAdapter<DoaCategoryModel, CommonBaseViewHolder> {

        /**
         * Icons are indexed by list position, so their order must follow the category order built
         * in loadData; the first two entries share the same drawable.
         */
        public int[] chapterIcons;


        public CategoryAdapter(Context context, List dataList, OnItemClickListener itemClickListener) {
            super(context, dataList, itemClickListener);
            chapterIcons = new int[]{R.drawable.duas_dua_hands, R.drawable.duas_dua_hands, R.drawable.duas_moon, R.drawable.duas_child, R.drawable.duas_fork, R.drawable.duas_laughing, R.drawable.duas_plane, R.drawable.duas_prayer,
                    R.drawable.duas_allah_word, R.drawable.duas_kaaba, R.drawable.duas_good, R.drawable.duas_autumn, R.drawable.duas_ambulance};

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_list_duas_category;
        }

        @Override
        public void onBindItem(CommonBaseViewHolder viewHolder, int position, int viewType) {
            bindCategory((CategoryViewHolder) viewHolder, position, viewType);
        }


        @Override
        public CategoryViewHolder createHolder(View itemView, int viewType) {
            return new CategoryViewHolder(itemView);
        }


        public void bindCategory(final CategoryViewHolder holder, final int position, final int viewType) {
            DoaCategoryModel chapter = getItem(position);
            // Position 0 is the All entry; its name comes from a string resource rather than the
            // model's fixed text, so it follows the app language.
            if (position == 0) {
                holder.categoryName.setText(R.string.all);
            } else {
                holder.categoryName.setText(chapter.getName());
            }
            // The count goes through QuranDataManager.localizeNumber before display.
            holder.chapterCount.setText(QuranDataManager.localizeNumber(context, chapter.getCount()));
            // The icon is chosen by list position, not by category id.
            holder.icon.setImageResource(chapterIcons[position]);
        }

        /**
         * Holds the icon, name and count views, looked up once when the cell is created.
         */
        public static class CategoryViewHolder extends BaseViewHolder {
            public ImageView icon;
            public TextView categoryName;
            public TextView chapterCount;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                icon = (ImageView) itemView.findViewById(R.id.ivIcon);
                categoryName = (TextView) itemView.findViewById(R.id.tvCategory);
                chapterCount = (TextView) itemView.findViewById(R.id.tvChapterCount);
            }
        }
    }

}
