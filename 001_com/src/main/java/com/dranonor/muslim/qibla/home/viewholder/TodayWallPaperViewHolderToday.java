/*
 * Shows a home card with two wallpaper thumbnails loaded through Glide from the wallpaper
 * repository, and opens the wallpaper screen from either thumbnail or either menu button. Click
 * handlers are attached once in the constructor, while bind sets the icon, title and images each
 * time the card is bound. A tap on a thumbnail or on the right menu logs a click with its own
 * action value before opening the screen; the left menu opens it without logging.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.caltezo.widget.SizeRatioImageView;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.wallpaper.WallpaperActivity;
import com.dranonor.muslim.qibla.wallpaper.model.WallpaperItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeItem;
import unnamed.WallpaperRepository;

public class TodayWallPaperViewHolderToday extends TodayBaseTodayViewHolder {

    public TodayWallPaperViewHolderToday(Context context, View itemView) {
        super(context, itemView);

        bindViews(itemView);
    }

    private void bindViews(View view) {
        // These local lookups only receive click listeners. The images are loaded in bind through
        // the ivWallpaper and ivWallpaper2 fields, not through these locals.
        SizeRatioImageView wallpaper1 = (SizeRatioImageView) view.findViewById(R.id.iv_wallpaper);
        SizeRatioImageView wallpaper2 = (SizeRatioImageView) view.findViewById(R.id.iv_wallpaper2);

        CardView menuLeft = (CardView) view.findViewById(R.id.ll_menu_left);
        CardView menuRight = (CardView) view.findViewById(R.id.ll_menu_right);

        wallpaper1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWallpapers();
            }
        });
        wallpaper2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWallpapers();
            }
        });
        menuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWallpaperActivity();
            }
        });
        menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWallpaperDetail();
            }
        });
    }

    @Override
    public void update(boolean isShowingThisView) {
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);

        ivIcon.setImageResource(R.drawable.home_flow_attach);
        tvTitle.setText(R.string.wallpaper);

        ivWallpaper.setVisibility(View.VISIBLE);
        ivWallpaper2.setVisibility(View.VISIBLE);
        // The list must hold at least two wallpapers, because indexes 0 and 1 are read without a
        // check. With fewer entries, get throws IndexOutOfBoundsException.
        List<WallpaperItemModel> wallpapers = WallpaperRepository.getInstance().getWallpapers(context);
        Glide.with(context).load(wallpapers.get(0).getThumb()).into(ivWallpaper);
        Glide.with(context).load(wallpapers.get(1).getThumb()).into(ivWallpaper2);

        // Both menus are removed from the layout with GONE, so the text and icons set below stay
        // off screen while the menus remain GONE.
        llMenuLeft.setVisibility(View.GONE);
        llMenuRight.setVisibility(View.GONE);
        tvMenuRight.setText(R.string.comm_more_info);
        ivMenuLeft.setImageResource(R.drawable.home_flow_btn_read);
        ivMenuRight.setImageResource(R.drawable.home_flow_btn_share);
    }

    /**
     * All three openers start the same WallpaperActivity. They differ only in the action value
     * they log, which is content here.
     */
    public void openWallpapers() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "content");
        logClick(params);

        context.startActivity(new Intent(context, WallpaperActivity.class));
    }

    public void openWallpaperActivity() {
        context.startActivity(new Intent(context, WallpaperActivity.class));
    }

    public void openWallpaperDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "detail");
        logClick(params);

        context.startActivity(new Intent(context, WallpaperActivity.class));
    }
}
