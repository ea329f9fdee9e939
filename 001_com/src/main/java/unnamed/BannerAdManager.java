/*
 * Keeps one banner per placement id in the banners map and drives it through the iAdModel entry
 * points, which use their first string argument as the placement id. LoadAD creates a BannerHolder
 * on first use. The holder builds a hidden TUBannerView inside a new LinearLayout container in the
 * given parent, then load makes the view visible and either requests an ad or reports a cached one
 * at once. The holder's TUBannerListener turns SDK callbacks into changes to the loading and
 * loaded flags and passes them on to the registered IAdListeners. ShowAD only moves and reveals an
 * existing view, while closing or a load failure destroys the view, so the next load rebuilds it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.torvolia.banner.api.TUBannerListener;
import com.torvolia.banner.api.TUBannerView;
import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.model.AdLibType;
import t.sdk.tp.tool.ViewUtil;

public class BannerAdManager implements iAdModel {
    public static final String BANNER_TAG = "tp00O0000Ooo";
    public static final BannerAdManager INSTANCE = new BannerAdManager();
    /**
     * Maps placement id to BannerHolder. Entries are added by load and never removed here, so a
     * holder whose view was destroyed is reused by the next load for the same id.
     */
    public Map banners = new HashMap();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Goes through the listener's close callback so that listeners hear OnAdClose. A placement
     * that is unknown or not visible is left alone.
     */
    private void close(String placementId) {
        BannerHolder bannerHolder = getBanner(placementId);
        if (bannerHolder != null && bannerHolder.isShowing()) {
            bannerHolder.closeBanner();
        }
    }

    /**
     * Does nothing for a placement that was never loaded, and reports no error in that case.
     */
    private void show(String str, Activity activity, ViewGroup viewGroup) {
        BannerHolder bannerHolder = getBanner(str);
        if (bannerHolder != null) {
            bannerHolder.show(activity, viewGroup);
        }
    }

    /**
     * The listener is registered only when the holder is first created. Later loads for the same
     * placement keep the first listener and drop the one passed in.
     */
    private void load(String placementId, Activity activity, final IAdListener iAdListener, ViewGroup viewGroup) {
        BannerHolder bannerHolder = getBanner(placementId);
        if (bannerHolder == null) {
            bannerHolder = new BannerHolder(activity, placementId, iAdListener, viewGroup);
            this.banners.put(placementId, bannerHolder);
        }
        bannerHolder.load(activity, viewGroup);
    }

    @Override
    public void CloseAD(final String str, String str2) {
        // Posted to the UI thread because closing hides, removes and destroys views.
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                BannerAdManager.this.close(str);
            }
        });
    }

    @Override
    public boolean IsADLoading(String str, String str2) {
        BannerHolder bannerHolder = getBanner(str);
        // True from a load call until onBannerLoaded, onBannerFailed or destroy clears the flag.
        if (bannerHolder == null || !bannerHolder.loading) {
            return false;
        }
        return true;
    }

    @Override
    public boolean IsAdLoaded(String str, String str2) {
        BannerHolder bannerHolder = getBanner(str);
        // Needs both a live banner view and a finished load, so a destroyed banner reads as not
        // loaded.
        return bannerHolder != null && bannerHolder.isReady();
    }

    @Override
    public boolean IsAdShowing(String str, String str2) {
        BannerHolder bannerHolder = getBanner(str);
        if (bannerHolder == null || !bannerHolder.isShowing()) {
            return false;
        }
        return true;
    }

    @Override
    public void LoadAD(Activity activity, String str, String str2, String str3, ViewGroup viewGroup, IAdListener iAdListener) {
        load(str, activity, iAdListener, viewGroup);
    }

    @Override
    public void ShowAD(Activity activity, String str, String str2, ViewGroup viewGroup) {
        show(str, activity, viewGroup);
    }

    /**
     * Owns the container, the SDK banner view and the listener list for one placement. The
     * manager's status queries read its flags.
     */
    public class BannerHolder {
        public TUBannerView bannerView;
        public TUBannerListener bannerListener;
        public LinearLayout container;
        public List listeners;
        public boolean loaded;
        public boolean loading;
        public String placementId;

        public BannerHolder(Activity activity, String placementId, IAdListener listener, ViewGroup viewgroup) {
            this.loading = false;
            this.loaded = false;
            // One listener instance lives as long as the holder and is attached to each view that
            // createBannerView builds, so the adInfo it remembers carries across rebuilt views.
            this.bannerListener = new TUBannerListener() {
                public TUAdInfo adInfo;

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    // Auto-refresh results are only logged. The flags and the listeners are left
                    // untouched.
                    AdLogger.log("onBannerAutoRefreshFail:" + BannerHolder.this.placementId + ",msg:" + adError.getDesc());
                }

                @Override
                public void onBannerAutoRefreshed(TUAdInfo tUAdInfo) {
                    AdLogger.log("onBannerAutoRefreshed:" + BannerHolder.this.placementId + ": atAdInfo=" + AdInfoConverter.convert(tUAdInfo));
                }

                @Override
                public void onBannerClicked(TUAdInfo tUAdInfo) {
                    // Remembered so that a later close without ad info can still report one.
                    this.adInfo = tUAdInfo;
                    AdLogger.log("onBannerClicked:" + BannerHolder.this.placementId);
                    for (IAdListener adListener : (List<IAdListener>) BannerHolder.this.listeners) {
                        adListener.OnAdClick(BannerHolder.this.placementId, AdInfoConverter.convert(tUAdInfo));
                    }
                }

                @Override
                public void onBannerClose(TUAdInfo tUAdInfo) {
                    // closeBanner passes null, so the info from the last click or show is used
                    // instead. With neither, listeners receive null.
                    if (tUAdInfo == null) {
                        tUAdInfo = this.adInfo;
                    }
                    AdLogger.log("onBannerClose:" + BannerHolder.this.placementId);
                    // Runs before listeners are notified, so inside OnAdClose the banner already
                    // reads as neither showing nor loaded.
                    BannerHolder.this.destroy();
                    for (IAdListener adListener : (List<IAdListener>) BannerHolder.this.listeners) {
                        adListener.OnAdClose(BannerHolder.this.placementId, tUAdInfo == null ? null : AdInfoConverter.convert(tUAdInfo), false);
                    }
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    AdLogger.log("onBannerFailed:" + BannerHolder.this.placementId + ",msg:" + adError.getDesc());
                    // The view is hidden first, then listeners are told, then the view is
                    // destroyed so that the next load builds a fresh one.
                    BannerHolder.this.loading = false;
                    if (BannerHolder.this.bannerView != null) {
                        BannerHolder.this.bannerView.setVisibility(8);
                    }
                    for (IAdListener adListener : (List<IAdListener>) BannerHolder.this.listeners) {
                        adListener.OnAdFail(BannerHolder.this.placementId, adError.getDesc());
                    }
                    BannerHolder.this.destroy();
                }

                // TopOn gives the banner's ad info only when it shows, so the load is reported with
                // an empty TopOn report.
                @Override
                public void onBannerLoaded() {
                    AdLogger.log("onBannerLoaded:" + BannerHolder.this.placementId);
                    BannerHolder.this.loading = false;
                    BannerHolder.this.loaded = true;
                    for (IAdListener adListener : (List<IAdListener>) BannerHolder.this.listeners) {
                        adListener.OnAdLoad(BannerHolder.this.placementId, new ThirdAdReportInfo(AdLibType.TopOn));
                    }
                }

                @Override
                public void onBannerShow(TUAdInfo tUAdInfo) {
                    // Kept for a later close. The impression is sent to
                    // TenjinSDK.trackAdImpression and then to each listener as OnAdImpression.
                    this.adInfo = tUAdInfo;
                    TenjinSDK.trackAdImpression(tUAdInfo);
                    AdLogger.log("onBannerShow:" + BannerHolder.this.placementId + " adinfo:" + tUAdInfo.toString());
                    for (IAdListener adListener : (List<IAdListener>) BannerHolder.this.listeners) {
                        adListener.OnAdImpression(BannerHolder.this.placementId, AdInfoConverter.convert(tUAdInfo));
                    }
                }
            };
            AdLogger.log("onBannerCreate:" + placementId);
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }
            // Keeps the same listener from being added to the list twice.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
            this.placementId = placementId;
            createBannerView(activity, placementId, viewgroup);
        }

        public void closeBanner() {
            // Calls the listener directly, so a close started by the app takes the same path as a
            // close reported by the SDK.
            this.bannerListener.onBannerClose((TUAdInfo) null);
        }

        public void load(Activity activity, ViewGroup viewgroup) {
            AdLogger.log("onBannerCallLoad: " + this.placementId);
            // The flags change before any SDK call, so IsADLoading is true at once and IsAdLoaded
            // stays false until this load finishes.
            this.loaded = false;
            this.loading = true;
            // bannerView is null after destroy. Rebuilding it also swaps in a new container.
            if (this.bannerView == null) {
                createBannerView(activity, this.placementId, viewgroup);
            }
            this.bannerView.setVisibility(0);
            for (IAdListener adListener : (List<IAdListener>) this.listeners) {
                adListener.OnAdGroupLoadStart(this.placementId);
            }
            // When checkValidAdCaches returns an empty or null list, a network load starts.
            // Otherwise onBannerLoaded runs synchronously, so listeners get OnAdLoad before load
            // returns.
            if (CollectionUtils.isEmpty(this.bannerView.checkValidAdCaches())) {
                this.bannerView.loadAd();
            } else {
                this.bannerListener.onBannerLoaded();
            }
        }

        public final void createBannerView(Activity activity, String placementId, ViewGroup parent) {
            // Without a given parent the banner goes into the activity's content view with bottom layout params.
            boolean z = false;
            if (parent == null) {
                z = true;
            }
            if (parent == null && activity != null) {
                parent = (ViewGroup) activity.findViewById(android.R.id.content);
            }
            // An earlier container is detached and emptied so that repeated creation leaves no
            // stale container in the view tree.
            LinearLayout linearLayout = this.container;
            if (linearLayout != null) {
                ViewUtil.removeFromParent((View) linearLayout);
                this.container.removeAllViews();
                this.container = null;
            }
            this.container = new LinearLayout(activity);
            // -1 is MATCH_PARENT for both width and height.
            this.container.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.bannerView = new TUBannerView((Context) activity);
            this.bannerView.setPlacementId(placementId);
            this.bannerView.setBannerAdListener(this.bannerListener);
            if (z) {
                // The width is the screen width minus dpToPx(40) and the left margin is
                // dpToPx(20), which leaves a dpToPx(20) gap on each side. The height is dpToPx(48)
                // plus the navigation bar height, and gravity 80 is Gravity.BOTTOM.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx((Context) activity, 40)), DimensionUtils.dpToPx((Context) activity, 48) + ViewUtil.getNavigationBarHeight((Context) activity));
                layoutParams.gravity = 80;
                layoutParams.leftMargin = DimensionUtils.dpToPx((Context) activity, 20);
                layoutParams.bottomMargin = 0;
                this.bannerView.setLayoutParams(layoutParams);
            }
            this.container.addView(this.bannerView);
            // Starts GONE (8). load makes it visible.
            this.bannerView.setVisibility(8);
            // parent is either the caller's ViewGroup or the activity's content view.
            parent.addView(this.container);
        }

        /**
         * Resets both flags and releases the SDK view. The now empty container stays attached
         * until createBannerView replaces it.
         */
        public final void destroy() {
            this.loaded = false;
            this.loading = false;
            TUBannerView tUBannerView = this.bannerView;
            if (tUBannerView != null) {
                tUBannerView.setVisibility(8);
                this.bannerView.removeAllViews();
                ViewUtil.removeFromParent((View) this.bannerView);
                this.bannerView.destroy();
                this.bannerView = null;
            }
        }

        public void show(Activity activity, ViewGroup viewgroup) {
            // A given parent takes the container from wherever it was attached before.
            if (viewgroup != null) {
                ViewUtil.removeFromParent((View) this.container);
                viewgroup.addView(this.container);
            }
            TUBannerView tUBannerView = this.bannerView;
            // After destroy or a failure bannerView is null, so nothing is shown and no listener
            // is told.
            if (tUBannerView != null) {
                if (viewgroup == null) {
                    // Applies the same bottom-docked sizing as createBannerView again when no
                    // parent is given.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((activity.getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx((Context) activity, 40)), DimensionUtils.dpToPx((Context) activity, 48) + (viewgroup == null ? ViewUtil.getNavigationBarHeight((Context) activity) : 0));
                    layoutParams.gravity = 80;
                    layoutParams.leftMargin = DimensionUtils.dpToPx((Context) activity, 20);
                    layoutParams.bottomMargin = 0;
                    this.bannerView.setLayoutParams(layoutParams);
                }
                this.bannerView.setVisibility(0);
            }
        }

        public boolean isShowing() {
            TUBannerView tUBannerView = this.bannerView;
            // Showing means the view exists and is VISIBLE (0). A GONE or destroyed view reads as
            // not showing.
            if (tUBannerView == null || tUBannerView.getVisibility() != 0) {
                return false;
            }
            return true;
        }

        public boolean isReady() {
            if (this.bannerView == null || !this.loaded) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns null for a placement id that has never been loaded.
     */
    public BannerHolder getBanner(String key) {
        if (this.banners.containsKey(key)) {
            return (BannerHolder) this.banners.get(key);
        }
        return null;
    }
}
