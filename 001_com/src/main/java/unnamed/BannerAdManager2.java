/*
 * Manages AdMob banner ads per ad unit id through the iAdModel interface, with one shared instance
 * holding a map from unit id to BannerAd. LoadAD creates the BannerAd on first use and starts a
 * request. The inner AdListener callbacks update the loading and ready flags, pass events to the
 * registered IAdListeners, and attach the banner to the remembered parent. ShowAD re-attaches a
 * banner. CloseAD runs close() on the UI thread, and close() fires the close callback by hand so
 * the AdView is destroyed and listeners are told. A failed load also destroys the AdView, and the
 * next load builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.model.TpAdType;
import t.sdk.tp.tool.ViewUtil;

public class BannerAdManager2 implements iAdModel {
    // 单例实现
    public static final BannerAdManager2 INSTANCE = new BannerAdManager2();
    /**
     * Keyed by ad unit id. Entries are added only by loadBanner and nothing here removes them, so
     * a unit keeps its BannerAd and its listener list across loads, failures and closes.
     */
    public Map<String, BannerAd> banners = new HashMap<>();
    public static BannerAdManager2 getInstance() {
        return INSTANCE;
    }
    @Override
    public void LoadAD(Activity activity, String adUnitId, String showGroup, String customDataJson,
                       ViewGroup container, IAdListener adListener){
        loadBanner(adUnitId, activity, adListener, container);
    }
    @Override
    public void ShowAD(Activity activity, String adUnitId, String showGroup, ViewGroup container){
        showBanner(adUnitId, activity, container);
    }
    @Override
    public boolean IsADLoading(String adUnitId, String showGroup) {
        BannerAd ad = getBanner(adUnitId);
        return ad != null && ad.loading;
    }
    @Override
    public boolean IsAdShowing(String adUnitId, String showGroup) {
        BannerAd ad = getBanner(adUnitId);
        return ad != null && ad.isShowing();
    }
    @Override
    public boolean IsAdLoaded(String adUnitId, String showGroup) {
        BannerAd ad = getBanner(adUnitId);
        return ad != null && ad.isReady();
    }
    @Override
    public void CloseAD(String adUnitId, String showGroup) {
        // closeBanner touches views, so it is handed to the UI thread and may not have run yet
        // when this method returns.
        ThreadUtils.runOnUiThread(() -> closeBanner(adUnitId));
    }
    /**
     * Returns null for an id that was never loaded; every caller here checks for null before use.
     */
    public BannerAd getBanner(String id) {
        if (this.banners.containsKey(id)) {
            return this.banners.get(id);
        } else {
            return null;
        }
    }
    public final void showBanner(String id, Activity activity, ViewGroup container) {
        // Does nothing for an unknown id and does not check isReady. attach only re-parents the
        // wrapper and, when an AdView exists, makes it visible.
        BannerAd banner = getBanner(id);
        if (banner != null) {
            banner.attach(activity, container);
        }
    }
    public final void loadBanner(String id, Activity activity, IAdListener adListener,
                            ViewGroup container) {
        new StringBuilder().append("======> LoadAD:").append(id);
        BannerAd banner  = getBanner(id);
        // The listener is stored only when the BannerAd is first created. A later call for the
        // same id keeps the existing listeners, and load() only updates the activity and
        // container.
        if (banner == null) {
            banner = new BannerAd(activity, id, adListener, container);
            this.banners.put(id, banner);
        }
        banner.load(activity, container);
    }
    public final void closeBanner(String id) {
        BannerAd banner = getBanner(id);
        // Only a visible banner is closed. A hidden or destroyed one is left as it is, and no
        // OnAdClose is sent.
        if (banner != null && banner.isShowing()) {
            banner.close();
        }
    }
    /**
     * State for one ad unit: the AdView, the LinearLayout wrapper it sits in, the activity and
     * parent to attach to after loading, and the flags that the manager's query methods read.
     */
    public class BannerAd {
        public String adUnitId;
        public AdView adView;
        public LinearLayout container;
        public boolean loading = false;
        public boolean ready = false;
        public boolean closing = false;
        public Activity activity = null;
        public ViewGroup parent = null;
        /**
         * Filled only in the constructor, and a listener already in the list is skipped, so each
         * one receives every event once.
         */
        public List<IAdListener> listeners;
        public AdInfo adInfo;
        /**
         * Builds the AdView and adds it to the container right away, or to the activity's content
         * view when the container is null. No request is made until load().
         */
        public BannerAd(Activity activity, String id, IAdListener adListener, ViewGroup container) {
            AdLogger.log("onBannerCreate:" + id);
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(adListener)) {
                listeners.add(adListener);
            }
            this.adUnitId = id;
            this.activity = activity;
            this.parent = container;
            this.createAdView(activity, id, container);
        }
        public void close() {
            // Clearing activity and parent stops a later successful load from attaching itself
            // until load() or attach() sets them again.
            this.activity = null;
            this.parent = null;
            // closing is true only during the synchronous onAdClosed call below. That callback
            // uses the flag to tell this close apart from closes reported by AdMob, then destroys
            // the AdView and sends OnAdClose to each listener.
            this.closing = true;
            this.adListener.onAdClosed();
            this.closing = false;
        }
        public void load(Activity activity, ViewGroup container) {
            AdLogger.log("onBannerCallLoad: " + this.adUnitId);
            this.ready = false;
            this.loading = true;
            // adView is null after destroy(), which runs on a failed load or a close, so a fresh
            // AdView and wrapper are built here before requesting.
            if (adView == null) {
                this.createAdView(activity, adUnitId, container);
            }
            this.activity = activity;
            this.parent = container;
            adView.setVisibility(View.VISIBLE);
            for (IAdListener adListener: listeners) {
                adListener.OnAdGroupLoadStart(adUnitId);
            }
            Bundle extras = new Bundle();
            // The network extra asks AdMob for a collapsible banner anchored at the bottom.
            extras.putString("collapsible", "bottom");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adView.loadAd(adRequest);
            // Paid events carry the ad revenue value, which onPaidEvent forwards to TenjinSDK
            // together with the AdView.
            adView.setOnPaidEventListener(this::onPaidEvent);
        }
        // 广告监听
        public AdListener adListener = new AdListener() {
            // Cached on impression and click so that onAdClosed can build its event even when the
            // AdView is no longer available.
            public ResponseInfo responseInfo;
            @Override
            public void onAdLoaded() {
                loading = false;
                ready = true;
                handleAdLoaded();
            }
            // 通知加载完成，并在有父view时挂上去显示
            public final void handleAdLoaded() {
                // The AdView stays hidden until attach() makes it visible. When no activity or
                // parent is remembered, for example after close(), it stays hidden but ready, and
                // ShowAD can attach it later.
                if (adView != null && adView.getParent() != null) {
                    adView.setVisibility(View.GONE);
                }
                // Built once per successful load and reused in the load, impression and click
                // events.
                adInfo = AdInfo.fromAdView(adView);
                for (IAdListener adListener: listeners) {
                    if (adListener != null) {
                        adListener.OnAdLoad(adUnitId, AdEventFactory.create(
                                adUnitId, adView.getResponseInfo(), TpAdType.Banner, adInfo));
                    }
                }
                if (activity != null && parent != null) {
                    attach(activity, parent);
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                AdLogger.log("onBannerFailed:" + adUnitId + ",msg:" + adError.getMessage());
                // A failure hides the AdView, notifies the listeners and then destroys it, so
                // isReady is false and the next load() rebuilds the view.
                loading = false;
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                for (IAdListener adListener: listeners) {
                    adListener.OnAdFail(adUnitId, adError.getMessage());
                }
                destroy();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                responseInfo = adView.getResponseInfo();
                AdLogger.log("onBannerShow:" + adUnitId +" adinfo:" + responseInfo.toString());
                for (IAdListener adListener: listeners) {
                    adListener.OnAdImpression(adUnitId, AdEventFactory.create(adUnitId, adView.getResponseInfo(), TpAdType.Banner, adInfo));
                }
            }
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                responseInfo = adView.getResponseInfo();
                AdLogger.log("onBannerClicked:" + adUnitId);
                for (IAdListener adListener: listeners) {
                    adListener.OnAdClick(adUnitId, AdEventFactory.create(adUnitId, adView.getResponseInfo(), TpAdType.Banner, adInfo));
                }
            }
            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdLogger.log("onBannerClose : 2 " + closing); // 只处理由close()发起的关闭
                // AdMob also reports closes, for example after the user returns from a clicked ad;
                // those are ignored unless close() is running.
                if (closing) {
                    // The response info must be read before destroy(), because destroy() sets
                    // adView to null.
                    if (responseInfo == null) {
                        responseInfo = adView.getResponseInfo();
                    }
                    // Destroying before notifying means a listener that calls IsAdShowing or
                    // IsAdLoaded during OnAdClose sees false.
                    destroy();
                    for (IAdListener adListener: listeners) {
                        // The event is null when neither an impression, a click nor the AdView
                        // supplied response info.
                        adListener.OnAdClose(adUnitId, responseInfo == null ? null : AdEventFactory.create(adUnitId, responseInfo, TpAdType.Banner, adInfo), false);
                    }
                }
            }
        };
        public final void createAdView(Activity activity, String adunit, ViewGroup container) {
            boolean noParent = container == null;
            // A missing container falls back to the activity's content view, and noParent
            // remembers this so the ad can be pinned to the bottom.
            if (container == null && activity != null) {
                container = activity.findViewById(android.R.id.content);
            }
            // Any previous wrapper is detached and emptied so that one unit never leaves two
            // wrappers on screen.
            if (this.container != null) {
                ViewUtil.removeFromParent(this.container);
                this.container.removeAllViews();
                this.container = null;
            }
            this.container = new LinearLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.container.setLayoutParams(layoutParams);
            adView = new AdView(activity);
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int px = displayMetrics.widthPixels;
            // The width is the full screen width converted to dp and the height is fixed at 90 dp;
            // for example, 1080 px at density 3 gives a 360 × 90 dp banner.
            AdSize adSize = new AdSize(ConvertUtils.px2dp(px), 90);
            adView.setAdSize(adSize);
            adView.setAdUnitId(adunit);
            adView.setAdListener(this.adListener);
            if (noParent) { // 没有父view时贴底显示
                LinearLayout.LayoutParams adLayoutParams =
                        new LinearLayout.LayoutParams(px,  ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.gravity = Gravity.BOTTOM;
                adLayoutParams.bottomMargin = 0;
                adView.setLayoutParams(adLayoutParams);
            }
            this.container.addView(adView);
            // The wrapper uses MATCH_PARENT FrameLayout params and is added to the parent
            // immediately, so the parent must be able to take a child at this point.
            container.addView(this.container);
        }
        public final void onPaidEvent(AdValue adValue) {
            TenjinSDK.trackAdImpression(adView, adValue);
        }
        // 销毁广告
        public final void destroy() {
            AdLogger.log("onBannerCallDestroy: " + this.adUnitId);
            this.ready = false;
            this.loading = false;
            // Only the AdView is removed and released; the wrapper LinearLayout stays. Setting
            // adView to null is what isShowing, isReady and load() test.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.removeAllViews();
                ViewUtil.removeFromParent(adView);
                adView.destroy();
                adView = null;
            }
        }
        // 恢复广告状态，父view不同时，显示的位置不一样还做了适配
        public void attach(Activity activity, ViewGroup container) {
            this.activity = activity;
            this.parent = container;
            // With a null container the wrapper stays where it already is, and the AdView instead
            // gets screen-width params with bottom gravity.
            if (container != null) {
                ViewUtil.removeFromParent(this.container);
                container.addView(this.container);
            }
            if (adView != null) {
                if (container == null) {
                    LinearLayout.LayoutParams adLayoutParams =
                            new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    adLayoutParams.gravity = Gravity.BOTTOM;
                    adLayoutParams.bottomMargin = 0;
                    adView.setLayoutParams(adLayoutParams);
                }
                adView.setVisibility(View.VISIBLE);
            }
        }
        // 是否正在显示
        public boolean isShowing() {
            // Judged by visibility alone: a VISIBLE AdView counts as showing even when its wrapper
            // is not attached to any window.
            return adView != null && adView.getVisibility() == View.VISIBLE;
        }
        // 是否加载好了
        public boolean isReady() {
            // ready is set in onAdLoaded and cleared by load() and destroy().
            return this.adView != null && this.ready;
        }
    }
}
