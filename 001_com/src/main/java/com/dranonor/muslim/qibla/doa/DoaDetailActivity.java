/*
 * Shows the duas of one chapter as a list, lets the user step to neighbouring chapters, and lets
 * the user mark or share single duas. On start it reads the chapter and aya ids from the intent
 * and loads the chapter list on an io thread. moveChapter then picks the current chapter, sets the
 * arrows and title, and calls loadAyas, which fetches that chapter's duas and the favourites and
 * scrolls to the requested aya. A favourite tap in the adapter posts a FavoriteEvent;
 * favoriteEvent passes it to updateFavorite, which toggles it in the repository and redraws the
 * list on the main thread.
 */
package com.dranonor.muslim.qibla.doa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.doa.model.DoaChapterModel;
import com.dranonor.muslim.qibla.doa.model.DoaFavoriteModel;
import com.dranonor.muslim.qibla.doa.model.DuasAyaModel;
import com.dranonor.muslim.qibla.share.ShareActivity;
import com.dranonor.muslim.qibla.widget.CustomTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AppConfigManager;
import unnamed.DimensionUtils;
import unnamed.DuaRepository;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FavoriteEvent;

public class DoaDetailActivity extends BusinessListActivity<DoaDetailActivity.DoaDetailAdapter> {
    /**
     * Chapter list from getSiblingChapters, searched by moveChapter; null until loadChapters
     * delivers it.
     */
    public List chapters;
    public DoaChapterModel currentChapter;
    /**
     * Id of the chapter being shown: taken from the intent (-1 when absent), then replaced by
     * moveChapter with the id of the chapter it selects.
     */
    public int chapterId;
    /**
     * Id of the aya to scroll to once a chapter's duas load; defaults to 1 and is set back to 1
     * after the first successful scroll.
     */
    public int ayaId;

    public ImageView ivPrevious;
    public ImageView ivNext;
    public TextView tvChapterName;

    /**
     * Without an ayaId extra, initParams falls back to 1, so the list scrolls to the aya whose id
     * is 1 if the chapter has one.
     */
    public static void startWithChapter(Context context, int chapterId) {
        Intent intent = new Intent(context, DoaDetailActivity.class)
                .putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    public static void startWithAya(Context context, int chapterId, int ayaId) {
        Intent intent = new Intent(context, DoaDetailActivity.class)
                .putExtra("chapterId", chapterId).putExtra("ayaId", ayaId);
        context.startActivity(intent);
    }

    /**
     * Arrow handlers; moveChapter enables each arrow only while a chapter exists on that side.
     */
    public void onIvNextClicked() {
        moveChapter(1);
    }

    public void onIvPreviousClicked() {
        moveChapter(-1);
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        chapterId = getIntent().getIntExtra("chapterId", -1);
        ayaId = getIntent().getIntExtra("ayaId", 1);
        getListConfig().setShowDivider(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the loading chain: loadChapters ends in moveChapter(0), which in turn calls
        // loadAyas.
        loadChapters();
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.duas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doa_detail;
    }

    @Override
    public DoaDetailAdapter createAdapter() {
        // The adapter starts with no items and no item click listener; items arrive from loadAyas
        // and taps are handled by listeners set inside onBindItem.
        DoaDetailAdapter adapter = new DoaDetailAdapter(this, null, null);
        adapter.setChapterId(chapterId);
        return adapter;
    }


    /**
     * Handles the event the adapter posts from a favourite icon tap, on the main thread; a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteEvent(final FavoriteEvent event) {
        if (event == null) {
            return;
        }
        updateFavorite(event.getFavorite());
    }

    /**
     * With a model, toggles it in the repository and shows the list that call returns; with null,
     * just rereads all favourites. The repository call runs on an io thread and the adapter is
     * updated on the main thread.
     */
    public final void updateFavorite(final DoaFavoriteModel favorite) {
        Observable<List<DoaFavoriteModel>> favoriteObservable = Observable.create(new ObservableOnSubscribe<List<DoaFavoriteModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DoaFavoriteModel>> e) {
                if (favorite != null) {
                    e.onNext(DuaRepository.getInstance().toggleFavorite(favorite));
                } else {
                    e.onNext(DuaRepository.getInstance().getFavorites());
                }
                e.onComplete();
            }
        });
        addDisposable(favoriteObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DoaFavoriteModel>>() {
                    @Override
                    public void accept(List<DoaFavoriteModel> list) {
                        adapter.setFavorites(list);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    public final void loadAyas() {
        Observable<List> observable = Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) {
                // Reads currentChapter, so moveChapter must have set it before this runs.
                List ayas = DuaRepository.getInstance().getAyasByChapter(currentChapter.getId());
                List favorites = DuaRepository.getInstance().getFavorites();
                // Favourites are handed to the adapter before the ayas are emitted, so the redraw
                // in the consumer already marks favourite rows.
                adapter.setFavorites(favorites);
                e.onNext(ayas);
                e.onComplete();
            }
        });
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) {
                        adapter.replaceItems(list);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the first aya whose id equals ayaId, then resets ayaId to 1,
                        // so later chapter changes scroll to the aya with id 1. For example,
                        // opened with ayaId 4 and ayas with ids 1 to 6 in order, the list scrolls
                        // to position 3.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                DuasAyaModel aya = (DuasAyaModel) list.get(i);
                                if (aya.getId() == ayaId) {
                                    ayaId = 1;
                                    scrollToPosition(i);
                                    break;
                                }
                            }
                        }

                    }
                }));
    }

    public final void loadChapters() {
        Observable<List> observable = Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) {
                // Fetches the chapter list for chapterId on an io thread.
                e.onNext(DuaRepository.getInstance().getSiblingChapters(chapterId));
                e.onComplete();
            }
        });
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) {
                        // The list is stored first because moveChapter(0) searches it for
                        // chapterId to pick the chapter to show.
                        DoaDetailActivity.this.chapters = list;
                        moveChapter(0);
                    }
                }));
    }

    // offset: -1 previous chapter, 0 current chapter, 1 next chapter
    public final void moveChapter(int offset) {
        // Finds chapterId in chapters and selects the entry offset steps away. For example, with
        // ids 5, 7 and 9, chapterId 7 and offset 1, the index is 2, so chapter 9 is shown, next is
        // disabled (3 < 3 is false) and previous is enabled. An offset other than -1, 0 or 1
        // matches nothing and leaves currentChapter as it was.
        int size = chapters.size();

        for (int i = 0; i < size; ++i) {
            if ((offset == 0 || offset == 1 || offset == -1) && ((DoaChapterModel) chapters.get(i)).getId() == this.chapterId) {
                int currentIndex = i + offset;
                if (currentIndex < size) {
                    this.currentChapter = (DoaChapterModel) chapters.get(currentIndex);

                    ivNext.setEnabled(currentIndex + 1 < size);
                    ivPrevious.setEnabled(currentIndex - 1 >= 0);
                    break;
                }
            }
        }


        // Storing the new id makes this chapter the anchor for the next arrow tap; the title and
        // duas then follow it.
        this.chapterId = this.currentChapter.getId();
        tvChapterName.setText(this.currentChapter.getName());
        loadAyas();

    }

    /**
     * Binds duas to rows. Tapping a row opens a favourite/share action bar under that row only,
     * and rows found in favorites show a small favourite mark.
     */
    public static class DoaDetailAdapter extends BaseRecycleViewAdapter<DuasAyaModel, DoaDetailAdapter.ViewHolder> {

        // -1 when no item shows its action bar
        public int selectedPosition = -1;
        /**
         * Set once from the activity's starting chapter in createAdapter.
         */
        public int chapterId;
        /**
         * Favourite models matched against each aya by both chapter id and aya id while binding;
         * when null, no row shows a mark.
         */
        public List favorites;
        /**
         * True when AppConfigManager reports Arabic; then the local-language line is hidden.
         */
        public boolean hideLocal;

        public DoaDetailAdapter(Context context, List dataList, OnItemClickListener itemClickListener) {
            super(context, dataList, itemClickListener);
            hideLocal = AppConfigManager.getInstance(context).isArabic();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_list_duas;
        }

        @Override
        public ViewHolder createHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int type) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = DimensionUtils.getDimenPx(context, R.dimen.dp_10);

            // Listeners are set again on every bind because holders are recycled; each closure
            // captures the aya bound at this position.
            final DuasAyaModel aya = getItem(position);
            holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().event("e_doa_chapter_item_detail_share")
                            .param("chapter", aya.getChapterId())
                            .param("id", aya.getId())
                            .send();
                    // Closes any open action bar before moving to the share screen.
                    selectedPosition = -1;
                    notifyDataSetChanged();
                    ShareActivity.start(context, aya);
                }
            });

            // Only the row at selectedPosition shows the action bar; every other row is collapsed.
            if (selectedPosition == position) {
                holder.actionLayout.setVisibility(View.VISIBLE);
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at tap time. A second tap on the same row
                    // closes its bar, and a tap on another row moves the bar there.
                    final int position = holder.getLayoutPosition();
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
            holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().event("e_doa_chapter_item_detail_favorite")
                            .param("chapter", aya.getChapterId())
                            .param("id", aya.getId())
                            .send();
                    // Builds a favourite from the aya's chapter id and id and sends it through
                    // EventBus; the activity's favoriteEvent toggles it and refreshes the marks.
                    DoaFavoriteModel favorite = new DoaFavoriteModel(aya.getChapterId(), aya.getId());
                    favorite.setChapterName(aya.getChapterName());
                    selectedPosition = -1;
                    notifyDataSetChanged();
                    FavoriteEvent event = new FavoriteEvent(favorite);
                    EventBus.getDefault().post(event);
                }
            });

            // Marks are cleared first so a recycled holder does not keep a previous row's mark;
            // the scan below turns them on only when a favourite matches.
            holder.favoriteSmallIcon.setVisibility(View.INVISIBLE);
            holder.statesLayout.setVisibility(View.GONE);

            if (favorites != null) {
                for (Object o : favorites) {

                    DoaFavoriteModel favorite = (DoaFavoriteModel) o;
                    if (favorite.getChapterId() == aya.getChapterId() && favorite.getId() == aya.getId()) {
                        holder.favoriteSmallIcon.setVisibility(View.VISIBLE);
                        holder.statesLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            holder.arabicText.setText(aya.getArabText());
            holder.translationText.setText(aya.getTrans());
            // When hideLocal is true, the local line is removed from the layout instead of filled.
            if (!hideLocal) {
                holder.localText.setText(aya.getLocal());
            } else {
                holder.localText.setVisibility(View.GONE);
            }


            holder.referenceText.setText(aya.getRef());

        }

        /**
         * Looks up every row view once at creation, so binding only sets text, visibility and
         * listeners.
         */
        public class ViewHolder extends BaseViewHolder {
            public ImageView favoriteSmallIcon;
            public ImageView noteSmallIcon;
            public LinearLayout statesLayout;

            public CustomTextView arabicText;
            public TextView translationText;
            public TextView localText;
            public TextView referenceText;

            public ImageView favoriteIcon;
            public ImageView shareIcon;
            public LinearLayout actionLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                favoriteSmallIcon = itemView.findViewById(R.id.iv_favourite_small);
                noteSmallIcon = itemView.findViewById(R.id.iv_note_small);
                statesLayout = itemView.findViewById(R.id.ll_states);


                arabicText = itemView.findViewById(R.id.tv_islamic);
                translationText = itemView.findViewById(R.id.tv_trans);
                localText = itemView.findViewById(R.id.tv_local);
                referenceText = itemView.findViewById(R.id.tv_ref);

                favoriteIcon = itemView.findViewById(R.id.iv_favourite);
                shareIcon = itemView.findViewById(R.id.iv_share);
                actionLayout = itemView.findViewById(R.id.ll_action);
            }
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        /**
         * Replaces the list reference only; both callers follow it with notifyDataSetChanged to
         * redraw.
         */
        public void setFavorites(List favorites) {
            this.favorites = favorites;
        }


    }
}
