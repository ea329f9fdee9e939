/*
 * Shows a native ad for the placement carried by its home item inside the card's frame.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.almelia.base.activity.BusinessActivity;

import unnamed.AdPlacement;
import unnamed.InterstitialAdController;
import unnamed.HomeItem;

/**
 * Home card that shows the native ad of the item's placement in its frame.
 */
public class TodayAdViewHolderToday extends TodayBaseTodayViewHolder {

    public FrameLayout flAdver;

    public TodayAdViewHolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        // Clears any ad a previous bind left in the reused frame. The context must be a
        // BusinessActivity and the item's data an AdPlacement, or the casts fail.
        flAdver.removeAllViews();
        InterstitialAdController.getInstance().showNativeAd((BusinessActivity) context, (AdPlacement) item.getData(), flAdver);
    }
}
