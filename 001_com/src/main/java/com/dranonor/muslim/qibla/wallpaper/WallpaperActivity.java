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
import unnamed.DebugLog;
import unnamed.ToastUtils;
import unnamed.WallpaperRepository;

/**
 * The wallpapers of WallpaperRepository in a two-column grid; a tap sets that image as the device
 * wallpaper.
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
        return new GridLayoutManager(context, 2);
    }

    @Override
    public WallpaperAdapter createAdapter() {
        return new WallpaperAdapter(this, new BaseRecycleViewAdapter.OnItemClickListener<WallpaperItemModel>() {
            @Override
            public void onItemClick(View view, int position, WallpaperItemModel item) {
                Analytics.getInstance().event(AnalyticsEvents.wallpaperPaperItemClickEvent).param("id", item.getId()).send();
                setWallpaper(item);
            }
        });
    }

    @Override
    public void initData() {
        adapter.replaceItems(WallpaperRepository.getInstance().getWallpapers(this));
        adapter.notifyDataSetChanged();
    }

    public void setWallpaper(WallpaperItemModel item) {
        Glide.with(this).asBitmap().load(item.getThumb()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    WallpaperManager.getInstance(WallpaperActivity.this).setBitmap(bitmap);
                    ToastUtils.show(WallpaperActivity.this, R.string.wallpaper_set_success, Toast.LENGTH_SHORT);
                } catch (IOException e) {
                    DebugLog.e(e);
                }
            }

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
            Glide.with(context).load(getItem(position).getThumb()).into(holder.image);
        }

        public static class ViewHolder extends BaseViewHolder {
            public ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.ivWallpaper);
            }
        }
    }
}
