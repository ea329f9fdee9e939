package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonor.muslim.qibla.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Home card offering to remove the ads; a tap goes to the Settings tab, where the premium rows
 * are.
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
        if (context instanceof MainActivity) {
            ((MainActivity) context).getViewPager().setCurrentItem(MainActivity.TAB_INDEX.get(MainActivity.Tab.SETTING), false);
        }
    }
}
