package com.dranonor.muslim.qibla.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.qibla.home.viewholder.HeadViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayAdViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayBaseTodayViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayCov9HolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayCustomAdViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayDailyDuasHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayDailyQuestionViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayDialyClassViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayFitrViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayNotifyViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayRemoveAdViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayShahadahViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayShareViewHolderToday;
import com.dranonor.muslim.qibla.home.viewholder.TodayVideoViewHolder;
import com.dranonor.muslim.qibla.home.viewholder.TodayWallPaperViewHolderToday;
import com.dranonor.muslim.qibla.video.VideoModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeItem;
import unnamed.PrayerType;

/**
 * The home (Today) list: the header first, then one card per item, each type with its own holder.
 * The item list is the view model's, kept in type order: a changed item replaces the row of its
 * type, a new one is inserted before the first row of a later type, and one without data takes
 * its row off.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<HomeItem> items;
    public LayoutInflater inflater;
    /**
     * The most recently created header. Each new header row replaces it, and it is null until
     * then, so every caller checks it first.
     */
    public HeadViewHolderToday header;
    /**
     * Every card holder this adapter has created, kept so that resume, pause and release reach
     * them all. Nothing removes entries except release.
     */
    public final List<TodayBaseTodayViewHolder> holders = new ArrayList<>();

    public HomeAdapter(Activity activity, List<HomeItem> items) {
        this.activity = activity;
        // Not copied: the adapter edits the view model's list in place.
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Row holder of the header, which HeadViewHolderToday binds.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is kept in its own field rather than as a TodayBaseTodayViewHolder, so it
        // never enters holders.
        if (viewType == HomeItem.TYPE_HEADER) {
            View view = inflater.inflate(R.layout.layout_home_header, parent, false);
            header = new HeadViewHolderToday(activity, view);
            return new HeaderHolder(view);
        }
        TodayBaseTodayViewHolder holder;
        switch (viewType) {
            case HomeItem.TYPE_NOTIFY:
                holder = new TodayNotifyViewHolderToday(activity, inflate(R.layout.item_home_notify, parent));
                break;
            case HomeItem.TYPE_FITR:
                holder = new TodayFitrViewHolderToday(activity, inflate(R.layout.item_home_fitr, parent));
                break;
            case HomeItem.TYPE_DAILY_CLASS:
                holder = new TodayDialyClassViewHolderToday(activity, inflate(R.layout.item_home_card, parent));
                break;
            case HomeItem.TYPE_AD:
                holder = new TodayAdViewHolderToday(activity, inflate(R.layout.item_home_ad, parent));
                break;
            case HomeItem.TYPE_DAILY_DUAS:
                holder = new TodayDailyDuasHolderToday(activity, inflate(R.layout.item_home_daily_duas, parent));
                break;
            case HomeItem.TYPE_DAILY_QUESTION:
                holder = new TodayDailyQuestionViewHolder(activity, inflate(R.layout.item_home_daily_question, parent));
                break;
            case HomeItem.TYPE_SHAHADAH:
                holder = new TodayShahadahViewHolder(activity, inflate(R.layout.item_home_shahadah, parent));
                break;
            case HomeItem.TYPE_VIDEO:
                holder = new TodayVideoViewHolder(activity, inflate(R.layout.item_home_video, parent));
                break;
            case HomeItem.TYPE_WALLPAPER:
                holder = new TodayWallPaperViewHolderToday(activity, inflate(R.layout.item_home_card, parent));
                break;
            case HomeItem.TYPE_SHARE:
                holder = new TodayShareViewHolderToday(activity, inflate(R.layout.item_home_card, parent));
                break;
            case HomeItem.TYPE_COV19:
                holder = new TodayCov9HolderToday(activity, inflate(R.layout.item_home_cov19, parent));
                break;
            case HomeItem.TYPE_CUSTOM_AD:
                holder = new TodayCustomAdViewHolderToday(activity, inflate(R.layout.item_home_custom_ad, parent));
                break;
            case HomeItem.TYPE_REMOVE_AD:
                holder = new TodayRemoveAdViewHolder(activity, inflate(R.layout.item_home_remove_ad, parent));
                break;
            default:
                // An item whose type has no case here throws as soon as its row is created.
                throw new IllegalArgumentException("No home card for type " + viewType);
        }
        holders.add(holder);
        return holder;
    }

    private View inflate(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItem item = items.get(position);
        // Header rows bind through the header field, which always belongs to the last header
        // created.
        if (holder instanceof HeaderHolder) {
            header.bind(item);
        } else {
            ((TodayBaseTodayViewHolder) holder).bind(item);
        }
    }

    /**
     * Puts the item in the row of its type, inserts it in type order, or, when it has no data,
     * takes the row of its type off. The header row always stays.
     */
    public void updateItem(HomeItem item) {
        if (item == null) {
            return;
        }
        // Only the first row of the type is found. Every type except video therefore has at most
        // one row.
        int index = indexOf(item.getType());
        // An item without data takes its card off. The header is kept or inserted even without
        // data.
        if (item.getData() == null && item.getType() != HomeItem.TYPE_HEADER) {
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
            }
        } else if (index >= 0) {
            items.set(index, item);
            notifyItemChanged(index);
        } else {
            // Goes past rows of the same type as well. For example, with types [0, 2, 5], a type 3
            // item lands at index 2.
            index = insertionIndex(item.getType());
            items.add(index, item);
            notifyItemInserted(index);
        }
    }

    /**
     * Takes off only the first row of the type. For video rows, use setVideos(null).
     */
    public void removeItem(int type) {
        int index = indexOf(type);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * One video row per video, in place of the previous ones. Only the first row draws no line
     * above it, and only the last shows the "more" button.
     */
    public void setVideos(List<VideoModel> videos) {
        // Every old video row goes first, each with its own notification, so that positions stay
        // right for the insert below.
        int index = indexOf(HomeItem.TYPE_VIDEO);
        while (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
            index = indexOf(HomeItem.TYPE_VIDEO);
        }
        if (videos == null || videos.isEmpty()) {
            return;
        }
        // The new rows go together after the last row whose type is not greater than TYPE_VIDEO,
        // and one range notification covers them all.
        int start = insertionIndex(HomeItem.TYPE_VIDEO);
        for (int i = 0; i < videos.size(); i++) {
            HomeItem item = new HomeItem(HomeItem.TYPE_VIDEO, videos.get(i));
            item.setFirst(i == 0);
            // For example, with three videos, first is true, false, false and menuHidden is true,
            // true, false.
            item.setMenuHidden(i != videos.size() - 1);
            items.add(start + i, item);
        }
        notifyItemRangeInserted(start, videos.size());
    }

    private int indexOf(int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * After the last row whose type is not greater than the given one.
     */
    private int insertionIndex(int type) {
        // Relies on items being sorted by type. In an unsorted list, the search stops at the first
        // row with a greater type.
        int index = 0;
        while (index < items.size() && items.get(index).getType() <= type) {
            index++;
        }
        return index;
    }

    /**
     * A countdown tick: the header shows the time left to the next prayer.
     */
    public void updatePrayerTime(String countDown, PrayerType prayer) {
        if (header != null) {
            // prayer must not be null, since the header only receives its index.
            header.updateCountDown(countDown, prayer.getIndex());
        }
    }

    /**
     * The adhan sound state changed: the header's mute icon and the adhan card follow it.
     */
    public void onVolumeChanged() {
        if (header != null) {
            header.updateMuteIcon();
        }
        int index = indexOf(HomeItem.TYPE_NOTIFY);
        if (index >= 0) {
            // Rebinds the adhan card so that it reads the new sound state.
            notifyItemChanged(index);
        }
    }

    public void onResume() {
        if (header != null) {
            header.refresh(true);
        }
        for (TodayBaseTodayViewHolder holder : holders) {
            holder.update(true);
        }
    }

    public void onPause() {
        for (TodayBaseTodayViewHolder holder : holders) {
            holder.onPause();
        }
    }

    /**
     * Frees what the cards hold (e.g. the shahadah player); the adapter is not used afterwards.
     */
    public void release() {
        for (TodayBaseTodayViewHolder holder : holders) {
            holder.onDestroy();
        }
        // Cleared so that a later onResume or onPause reaches no destroyed holder.
        holders.clear();
    }
}
