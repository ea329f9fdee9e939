/*
 * Binds the house ad card: it loads the ad's resolved image with Glide and opens the ad's url on
 * tap, logging both the show and the click.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranonor.muslim.qibla.affiliate.ProductDetailsActivity;
import com.dranonor.muslim.qibla.customad.CustomAdType;

import unnamed.Analytics;
import unnamed.HomeItem;
import unnamed.ImageUrlResolver;

/**
 * Home card with the house ad: one of its images, a tap opens the ad's page.
 */
public class TodayCustomAdViewHolderToday extends TodayBaseTodayViewHolder {

    public ImageView ivImage;

    public TodayCustomAdViewHolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        final CustomAdType customAd = (CustomAdType) item.getData();
        // Logged on every bind, so each rebind of the card counts as a show.
        Analytics.getInstance().event("e_custom_ad_show").param("type", 0).send();
        Glide.with(context).load(ImageUrlResolver.getInstance().resolve(customAd.getImage())).into(ivImage);
        // The listener is set anew on each bind and captures this item's ad, so a reused card
        // opens the ad it currently shows.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.getInstance().event("e_custom_ad_click").param("type", 0).send();
                ProductDetailsActivity.start(context, "", customAd.getUrl());
            }
        });
    }
}
