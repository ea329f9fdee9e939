/*
 * Builds the favourites list by resolving each stored favourite to its full dua and showing the
 * ones found, with an empty-state text. The query runs on an io thread each time the fragment
 * resumes. The resulting list then replaces the adapter's items on the main thread, and the empty
 * text is shown or hidden to match. initView must have bound emptyText before the first result
 * arrives.
 */
package com.dranonor.muslim.qibla.doa;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almelia.base.fragment.BusinessListFragment;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.doa.model.DoaFavoriteModel;
import com.dranonor.muslim.qibla.doa.model.DuasAyaModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DuaRepository;

/**
 * Second page of DuasActivity: the favourite duas, each with its chapter name and Arabic text; a
 * tap opens it in its chapter. The list is read again each time the page comes back, so a
 * favourite toggled in the chapter screen shows here.
 */
public class DuasMyFragment extends BusinessListFragment<DuasMyFragment.FavoriteAdapter> {
    public TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_duas_my;
    }

    @Override
    public void initView(View view) {
        emptyText = view.findViewById(R.id.tvEmpty);
    }

    @Override
    public FavoriteAdapter createAdapter() {
        // Both ids are passed: the chapter to open and the dua within it.
        return new FavoriteAdapter(getActivity(), null, new BaseRecycleViewAdapter.OnItemClickListener<DuasAyaModel>() {
            @Override
            public void onItemClick(View view, int position, DuasAyaModel aya) {
                DoaDetailActivity.startWithAya(getActivity(), aya.getChapterId(), aya.getId());
            }
        });
    }

    @Override
    public void onFragmentResume() {
        addDisposable(Observable.fromCallable(() -> {
                    List<DuasAyaModel> ayas = new ArrayList<>();
                    // Each element is cast to DoaFavoriteModel. Only its dua id is used for the
                    // lookup, not its chapter id.
                    for (Object o : DuaRepository.getInstance().getFavorites()) {
                        DuasAyaModel aya = DuaRepository.getInstance().getAyaById(((DoaFavoriteModel) o).getId());
                        // A favourite whose dua is not found is skipped, so the list can hold
                        // fewer rows than there are favourites. For example, three favourites with
                        // one lookup returning null show two rows.
                        if (aya != null) {
                            ayas.add(aya);
                        }
                    }
                    return ayas;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    adapter.replaceItems(list);
                    adapter.notifyDataSetChanged();
                    // Visibility follows the list just shown: an empty list shows the text, and
                    // any row hides it.
                    emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }));
    }

    public static class FavoriteAdapter extends BaseRecycleViewAdapter<DuasAyaModel, FavoriteAdapter.ViewHolder> {

        public FavoriteAdapter(Context context, List dataList, OnItemClickListener itemClickListener) {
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
            // Each row shows the chapter name as its heading and the Arabic text under it.
            DuasAyaModel aya = getItem(position);
            holder.nameText.setText(aya.getChapterName());
            holder.contentText.setText(aya.getArabText());
            // The content line of the item_doa_name layout is made visible here; the chapter list
            // never sets it.
            holder.contentText.setVisibility(View.VISIBLE);
        }

        public static class ViewHolder extends BaseViewHolder {
            public TextView nameText;
            public TextView contentText;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
                contentText = itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
