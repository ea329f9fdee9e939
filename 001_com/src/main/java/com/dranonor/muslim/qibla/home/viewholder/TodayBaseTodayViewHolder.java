package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.caltezo.widget.SizeRatioImageView;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Map;

import unnamed.Analytics;
import unnamed.HomeItem;

/**
 * Base of the home cards. A card has a title row (icon, title), a sub text, content texts and up
 * to two images, and a left and right menu button; the views are bound by the card's generated
 * _ViewBinding (ButterKnife looks it up by the runtime class), which also wires the card's click
 * handlers.
 */
public class TodayBaseTodayViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public HomeItem item;

    public ImageView ivIcon;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public SizeRatioImageView ivWallpaper;
    public SizeRatioImageView ivWallpaper2;
    public TextView tvContent;
    public TextView mTvContent2;
    public ImageView ivMenuLeft;
    public TextView tvMenuLeft;
    public ViewGroup llMenuLeft;
    public ImageView ivMenuRight;
    public TextView tvMenuRight;
    public ViewGroup llMenuRight;
    public ViewGroup titleLayout;

    /**
     * The line above the card; not every card layout has one.
     */
    public View topDivider;

    public TodayBaseTodayViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Binding happens in this constructor, before subclass field initializers run. A subclass
        // view field with an initializer would overwrite its binding.
        ButterKnife.bind(this, itemView);
        // Looked up directly because some layouts lack a divider. On those cards it is null.
        topDivider = itemView.findViewById(R.id.divider);
    }

    public boolean isRtl() {
        // Read from the configuration, so it follows the locale's direction rather than that of
        // any single view.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void bind(HomeItem item) {
        // Subclasses call this first, because logClick reads the card type from item.
        this.item = item;
    }

    /**
     * Called when the home list comes back to the screen; cards that show changing state redraw
     * here.
     */
    public void update(boolean isShowingThisView) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Called by cards that play audio when their audio has played to the end.
     */
    public void onAudioComplete() {
    }

    /**
     * Logs a tap on this card with its type and the given details (e.g. "action").
     */
    public void logClick(Map<String, String> params) {
        // Needs a bound item. Calling it before bind fails on item.getType().
        Analytics.getInstance().event("e_home_item_event")
                .param("type", String.valueOf(item.getType()))
                .params(params)
                .send();
    }
}
