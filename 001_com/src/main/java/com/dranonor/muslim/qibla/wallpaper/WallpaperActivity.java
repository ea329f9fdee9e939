/*
 * Shows the wallpapers from WallpaperRepository in a two-column grid and sets the tapped one as
 * the device wallpaper. isLocked decides, from flags stored in AppSettings, whether a tap plays a
 * rewarded ad first. The reward callback calls unlock to store the flags, redraws the grid so the
 * lock icons disappear, and applies the image. The adapter uses the same isLocked, so the grid
 * icons and the tap behavior agree while both read the same stored flags.
 */
package com.dranonor.muslim.qibla.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.activity.BusinessListActivity;
import com.almelia.base.widget.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.wallpaper.model.WallpaperItemModel;
import com.muslim.prayertimes.qibla.app.R;

import java.io.IOException;

import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.AppSettings;
import unnamed.DebugLog;
import unnamed.RewardVideoController;
import unnamed.ToastUtils;
import unnamed.WallpaperRepository;

/**
 * The wallpapers of WallpaperRepository in a two-column grid; a tap sets that image as the device
 * wallpaper, once a reward-locked one is unlocked by a rewarded ad.
 */
public class WallpaperActivity extends BusinessListActivity<WallpaperActivity.WallpaperAdapter> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WallpaperActivity.class));
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.wallpaper);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two columns per row.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public WallpaperAdapter createAdapter() {
        return new WallpaperAdapter(this, new BaseRecycleViewAdapter.OnItemClickListener<WallpaperItemModel>() {
            @Override
            public void onItemClick(View view, int position, WallpaperItemModel item) {
                Analytics.getInstance().event(AnalyticsEvents.wallpaperPaperItemClickEvent).param("id", item.getId()).send();
                // Unlocked items are applied directly with no ad.
                if (!isLocked(item)) {
                    setWallpaper(item);
                    return;
                }
                // The callback stores the unlock before redrawing, so the rebound rows read the
                // new flags, and only then applies the image.
                new RewardVideoController().showRewardVideo(WallpaperActivity.this, () -> {
                    unlock(item);
                    adapter.notifyDataSetChanged();
                    setWallpaper(item);
                }, "wallpaper");
            }
        });
    }

    @Override
    public void initData() {
        // Items come from the repository on each initData; lock state is not kept in the items but
        // computed at bind time.
        adapter.replaceItems(WallpaperRepository.getInstance().getWallpapers(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * A free wallpaper is open; a reward one stays locked until its rewarded ad has paid out (a
     * category reward opens every wallpaper of the category), and premium opens all.
     */
    private static boolean isLocked(WallpaperItemModel item) {
        // && binds tighter than ||: an item is locked if it is single-reward and not yet rewarded,
        // or category-reward and its id is not marked rewarded. An item with neither flag is never
        // locked.
        return item.isSingleReward() && !AppSettings.getInstance().isSingleWallPaperAdRewarded(item)
                || item.isCategoryReward() && !AppSettings.getInstance().isWallPaperAdRewarded(item.getId());
    }

    /**
     * A single-reward item marks only itself.
     */
    private void unlock(WallpaperItemModel item) {
        if (item.isSingleReward()) {
            AppSettings.getInstance().setSingleWallPaperAdRewarded(item);
            return;
        }
        // A category-reward unlock marks every wallpaper flagged isCategoryReward in the
        // repository, not just the tapped one, so one ad opens all of them.
        for (WallpaperItemModel wallpaper : WallpaperRepository.getInstance().getWallpapers(this)) {
            if (wallpaper.isCategoryReward()) {
                AppSettings.getInstance().setWallPaperAdRewarded(wallpaper.getId());
            }
        }
    }

    public void setWallpaper(WallpaperItemModel item) {
        // Glide loads the image from the same getThumb source the grid shows and delivers it as a
        // Bitmap to this target when ready.
        Glide.with(this).asBitmap().load(item.getThumb()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    // setBitmap can throw IOException; in that case the error is logged and no
                    // success toast is shown.
                    WallpaperManager.getInstance(WallpaperActivity.this).setBitmap(bitmap);
                    ToastUtils.show(WallpaperActivity.this, R.string.wallpaper_set_success, Toast.LENGTH_SHORT);
                } catch (IOException e) {
                    DebugLog.e(e);
                }
            }

            // Nothing to release, since the bitmap is handed to WallpaperManager and not kept in a
            // view.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public static class WallpaperAdapter extends BaseRecycleViewAdapter<WallpaperItemModel, WallpaperAdapter.ViewHolder> {

        public WallpaperAdapter(Context context, OnItemClickListener listener) {
            super(context, null, listener);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_wallpaper;
        }

        @Override
        public ViewHolder createHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, int viewType) {
            // The adapter is a static nested class, so it can call the activity's private static
            // isLocked.
            Glide.with(context).load(getItem(position).getThumb()).into(holder.image);
            // The lock icon follows isLocked and is recomputed on each bind, so
            // notifyDataSetChanged after an unlock hides it.
            holder.lock.setVisibility(isLocked(getItem(position)) ? View.VISIBLE : View.GONE);
        }

        public static class ViewHolder extends BaseViewHolder {
            public ImageView image;
            public ImageView lock;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.ivWallpaper);
                lock = itemView.findViewById(R.id.ivLock);
            }
        }
    }
}
