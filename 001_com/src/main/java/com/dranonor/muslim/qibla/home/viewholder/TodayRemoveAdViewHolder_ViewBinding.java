/*
 * Wires TodayRemoveAdViewHolder to its layout: it fills ivNoAds and tvRemoveAd, and sends clicks
 * on both the remove-ad text and the group view to the same onTvRemoveAdClicked handler. The
 * clicked views are kept in fields so that unbind can remove their listeners after clearing the
 * holder's fields.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayRemoveAdViewHolder_ViewBinding implements Unbinder {
  public TodayRemoveAdViewHolder target;

  public View removeAdView;

  public View groupView;

  @UiThread
  public TodayRemoveAdViewHolder_ViewBinding(final TodayRemoveAdViewHolder target, View source) {
    this.target = target;

    target.ivNoAds = Utils.findRequiredViewAsType(source, R.id.iv_no_ads, "field 'ivNoAds'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // it found is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_remove_ad, "field 'tvRemoveAd' and method 'onTvRemoveAdClicked'");
    target.tvRemoveAd = Utils.castView(view, R.id.tv_remove_ad, "field 'tvRemoveAd'", TextView.class);
    removeAdView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRemoveAdClicked();
      }
    });
    // The group view has no field on the holder, only a listener, so groupView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.group, "method 'onTvRemoveAdClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRemoveAdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRemoveAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoAds = null;
    target.tvRemoveAd = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the holder.
    removeAdView.setOnClickListener(null);
    removeAdView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
