/*
 * Loads and shows AppLovin MAX native ads as large cards, keeping one BigCardModel per ad unit id
 * in a map on a shared singleton. LoadAD creates the model on first use and starts a load. The
 * loader's callback parks the ad's view inside a LinearLayout container and reports OnAdLoad.
 * ShowAD moves that container into the given layout, reveals the view and reports an impression.
 * CloseAD, once MaxMgr is initialized, destroys the ad on the UI thread and reports the close.
 * Listeners hear load start, load, failure, impression, click and close, while revenue events go
 * to TenjinSDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.ad.max.MaxMgr;
import t.sdk.tp.tool.ViewUtil;
import com.blankj.utilcode.util.ThreadUtils;

public class MrecAdProvider implements iAdModel {
    public static final MrecAdProvider instance = new MrecAdProvider();
    /**
     * Keyed by ad unit id. Entries are added by loadNativeAd and never removed here, so a model
     * and its container outlive a close.
     */
    public Map<String, BigCardModel> adModels = new HashMap<>();

    public static MrecAdProvider getInstance() {
        return instance;
    }

    public class BigCardModel {
        public String groupKey;
        public int contentWidth;
        public int adHeight;
        public List<IAdListener> listeners;
        /**
         * loading is set by a loadAd call and cleared by the load callback, a failure or
         * destroyAd. ready is set only by a successful load, and together with nativeAd it decides
         * isReady.
         */
        public boolean loading = false, ready = false;
        public Activity activity;
        /**
         * nativeAd is the ad currently held. lastAd keeps the most recently shown or clicked ad,
         * so a close can still report it after nativeAd is cleared.
         */
        public MaxAd nativeAd, lastAd;
        public MaxNativeAdLoader nativeAdLoader;
        public MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                TenjinSDK.trackAdImpression(maxAd);
            }
        };
        public MaxNativeAdView nativeAdView;
        public BigCardListener adListener = new BigCardListener();
        public LinearLayout container;

        public BigCardModel(String id, ViewGroup showLayout, IAdListener listener) {
            // listeners has no initializer, so this always builds a fresh list. Only the listener
            // from the first load for an id is registered, since later loads reuse the model.
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            this.groupKey = id;
            // The activity is only known once loadAd runs, which then creates the view itself
            if (activity != null) {
                this.createAdView(showLayout);
            }
        }

        public void notifyAdClosed() {
            adListener.onBigCardClosed(this.nativeAd);
        }

        public class BigCardListener extends MaxNativeAdListener {

            public void onBigCardClosed(MaxAd ad) {
                // destroyAd may already have cleared nativeAd, so the close report falls back to
                // the last shown or clicked ad. It sends null info if neither exists.
                if (ad == null) {
                    ad = lastAd;
                }
                AdLogger.log("onBigCardClose:" + groupKey);
                destroyAd();
                for (IAdListener listener : listeners) {
                    listener.OnAdClose(groupKey, ad == null ? null : AdInfoConverter.convert(ad), false);
                }

            }

            public void onBigCardShown(MaxAd ad) {
                lastAd = ad;
                AdLogger.log("onBigCardShow:" + groupKey);
                for (IAdListener listener : listeners) {
                    listener.OnAdImpression(groupKey, AdInfoConverter.convert(ad));
                }
            }

            // The ad's view goes into the container hidden; showAd makes it visible.
            @Override
            public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                AdLogger.log("onBigCardLoaded:" + groupKey);
                // A different ad replaces the held one, so the old ad is destroyed first. The same
                // ad arriving again is kept.
                if (nativeAd != null && nativeAd != ad) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                nativeAdView = view;
                loading = false;
                ready = true;
                // The view is detached from any earlier parent, because a view can have only one
                // parent. The container is emptied so it holds just this ad.
                ViewUtil.removeFromParent(view);
                view.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(view);
                for (IAdListener listener : listeners) {
                    listener.OnAdLoad(groupKey, AdInfoConverter.convert(ad));
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                AdLogger.log("onBigCardFailed:" + groupKey + ",msg:" + error.getMessage());
                loading = false;
                for (IAdListener listener : listeners) {
                    listener.OnAdFail(groupKey, error.getMessage());
                }
                // Cleanup runs after listeners are told, and it also drops any ad still held from
                // an earlier load.
                destroyAd();
            }

            @Override
            public void onNativeAdExpired(MaxAd ad) {
                super.onNativeAdExpired(ad);
                destroyAd();
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                lastAd = ad;
                AdLogger.log("onBigCardClicked:" + groupKey);
                for (IAdListener listener : listeners) {
                    listener.OnAdClick(groupKey, AdInfoConverter.convert(ad));
                }
            }

        }

        public void loadAd(Activity activity, ViewGroup showLayout) {
            this.activity = activity;
            AdLogger.log("onBigCardCallLoad:" + groupKey);
            this.ready = false;
            this.loading = true;
            // The loader and container are rebuilt only when no ad is held. Reloading while an ad
            // is held reuses the existing loader, whose callback then replaces the old ad.
            if (nativeAd == null) {
                createAdView(showLayout);
            }
            for (IAdListener listener : listeners) {
                listener.OnAdGroupLoadStart(groupKey);
            }
            this.nativeAdLoader.setRevenueListener(revenueListener);
            this.nativeAdLoader.loadAd();
        }


        public void createAdView(ViewGroup showLayout) {
            AdLogger.log("onBigCardCreate:" + groupKey);
            // With no layout given, the container goes into the activity's content view. activity
            // must already be set, as loadAd does, because the loader and activity.getResources()
            // below use it.
            ViewGroup parent = showLayout;
            if (showLayout == null && activity != null) {
                parent = activity.findViewById(android.R.id.content);
            }

            // The previous loader and container are torn down, so repeated calls do not leave
            // extra containers attached.
            if (this.nativeAdLoader != null) {
                this.nativeAdLoader.destroy();
            }
            if (container != null) {
                ViewUtil.removeFromParent(container);
            }
            this.nativeAdLoader = new MaxNativeAdLoader(groupKey, MaxMgr.inst, activity);
            this.nativeAdLoader.setNativeAdListener(adListener);
            container = new LinearLayout(activity);
            container.setLayoutParams(
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // Width is the screen width less 40dp. Height keeps a 16:11 ratio and adds the status
            // bar height when no layout was given. For example, 1080px wide with dpToPx(40) giving
            // 120 yields 960, and 960 * 11 / 16 = 660.
            contentWidth = activity.getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx((Context) activity, 40);
            adHeight = (int) (contentWidth * 11.0f / 16.0f) + (showLayout == null ? DimensionUtils.getStatusBarHeight((Context) activity) : 0);
            parent.addView(container);

        }

        public final void destroyAd() {
            this.loading = false;
            // The ad is destroyed through the loader only when a view exists, but the reference is
            // cleared either way, which makes isReady false.
            if (nativeAd != null) {
                if (nativeAdView != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = null;
            }
            // The view reference is kept but hidden and emptied, so isShowing turns false.
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.GONE);
                nativeAdView.removeAllViews();
            }
        }

        public void showAd(ViewGroup activity) {
            // A null group leaves the container where it is. Otherwise the container is moved into
            // the given group.
            if (activity != null) {
                ViewUtil.removeFromParent(container);
                activity.addView(container);
            }

            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.VISIBLE);
            }
            if (nativeAd != null) {
                adListener.onBigCardShown(nativeAd);
            }

        }

        public boolean isReady() {
            return nativeAd != null && ready;
        }

        public boolean isShowing() {
            return nativeAdView != null && nativeAdView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void CloseAD(String s, String s1) {
        // Close requests made before MaxMgr is initialized are dropped. The work is posted to the
        // UI thread because it changes views.
        if (!MaxMgr.hasInited()) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> closeAdById(s));
    }

    private void closeAdById(String id) {
        BigCardModel model = getAdModel(id);
        // Only a visible ad is closed, so repeated close calls report OnAdClose once per show.
        if (model != null && model.isShowing()) {
            model.notifyAdClosed();
        }
    }


    @Override
    public boolean IsADLoading(String s, String s1) {
        BigCardModel model = getAdModel(s);
        return model != null && model.loading;
    }

    @Override
    public boolean IsAdLoaded(String s, String s1) {
        BigCardModel model = getAdModel(s);
        return model != null && model.isReady();
    }

    @Override
    public boolean IsAdShowing(String s, String s1) {
        BigCardModel model = getAdModel(s);
        return model != null && model.isShowing();
    }

    @Override
    public void LoadAD(Activity activity, String s, String s1, String s2, ViewGroup viewGroup, IAdListener iAdListener) {
        loadNativeAd(s, viewGroup, iAdListener, activity);
    }

    @Override
    public void ShowAD(Activity activity, String s, String s1, ViewGroup viewGroup) {
        showCachedAd(s, viewGroup);
    }

    public BigCardModel getAdModel(String id) {
        if (adModels.containsKey(id)) {
            return adModels.get(id);
        }
        return null;
    }

    public final void showCachedAd(String adId, ViewGroup activity) {
        BigCardModel model = getAdModel(adId);
        // A model that is already showing is skipped, so a second ShowAD does not report another
        // impression.
        if (model != null && !model.isShowing()) {
            model.showAd(activity);
        }
    }

    public final void loadNativeAd(String adId, ViewGroup showLayout, IAdListener listener, Activity activity) {
        BigCardModel model = getAdModel(adId);
        // The first load for an id creates and stores its model. Later loads reuse it along with
        // its original listener.
        if (model == null) {
            model = new BigCardModel(adId, showLayout, listener);
            adModels.put(adId, model);
        }
        model.loadAd(activity, showLayout);
    }
}
