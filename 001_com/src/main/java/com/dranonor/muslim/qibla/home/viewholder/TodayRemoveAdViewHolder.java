/*
 * Logs the tap with the action "remove_ad" and opens the premium purchase screen.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.PremiumManager;

/**
 * Home card offering to remove the ads; a tap opens the premium screen.
 */
public class TodayRemoveAdViewHolder extends TodayBaseTodayViewHolder {

    public ImageView ivNoAds;
    public TextView tvRemoveAd;

    public TodayRemoveAdViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void onTvRemoveAdClicked() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "remove_ad");
        logClick(params);
        // The context must be an Activity for this cast; any other context throws
        // ClassCastException.
        PremiumManager.getInstance().showPurchase((Activity) context);
    }
}
