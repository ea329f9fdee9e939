/*
 * Shows AppLovin MAX banner ads through the iAdModel calls, with one banner per ad unit id. LoadAD
 * creates a BannerAd for a key on first use and stores it in banners, and every later call reloads
 * that same object. ShowAD reveals the banner, and CloseAD hides it on the UI thread. Each
 * BannerAd owns a MaxAdView wrapped in its own LinearLayout and forwards MAX callbacks to its
 * listeners as load, impression, click, fail and close events. A hide or a load failure destroys
 * the view, and the next load rebuilds it; the state queries read the ready flag and the view's
 * visibility.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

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

public class BannerAdProvider implements iAdModel{
  /**
   * Keyed by ad unit id. Entries are only added, in createAndLoad, so a key keeps the same
   * BannerAd and listener list across destroyAd and later reloads.
   */
  public Map<String, BannerAd> banners = new HashMap<>();

  /**
   * The MaxAdView sits inside its own LinearLayout container. destroyAd drops the view and detaches
   * the container, so a later load adds a fresh container to the parent.
   */
  public class BannerAd {
    /**
     * The constructor fills this with the first caller's listener only. Later LoadAD calls for the
     * same key pass no listener in, so events keep going to that first one.
     */
    public List<IAdListener> listeners;
    public String key;
    /**
     * loading is set by load and cleared by a load result or destroyAd. ready is set only on a
     * successful load and cleared by load and destroyAd.
     */
    public boolean loading = false;
    public boolean ready = false;
    public MaxAdView adView;
    public LinearLayout container;

    public MaxAdRevenueListener revenueListener = new MaxAdRevenueListener()
    {
      @Override
      public void onAdRevenuePaid(MaxAd ad)
      {
        TenjinSDK.trackAdImpression(ad);
      }
    };
    public MaxAdViewAdListener adListener = new MaxAdViewAdListener() {
      // Holds the last displayed or clicked ad, so onAdHidden(null), as issued by hide(), can
      // still report ad info.
      public MaxAd lastAd;

      @Override
      public void onAdLoaded(MaxAd ad) {
        AdLogger.log("onBannerLoaded:" + key);
        loading = false;
        ready = true;
        for (IAdListener listener : listeners) {
          listener.OnAdLoad(key, AdInfoConverter.convert(ad));
        }
      }

      @Override
      public void onAdDisplayed(MaxAd ad) {
        lastAd = ad;
        // A display reported while the view is still GONE, for example before show, is only
        // logged. Listeners get impressions only for a visible banner.
        if(isShowing()) {
          AdLogger.log("onBannerShow:" + key + " adinfo:" + ad.toString());
          for (IAdListener listener : listeners) {
            listener.OnAdImpression(key, AdInfoConverter.convert(ad));
          }
        }else{
          AdLogger.log("onBannerShow: not realy show " + key + " adinfo:" + ad.toString());
        }
      }

      @Override
      public void onAdHidden(MaxAd ad) {
        if(ad == null) ad = lastAd;
        AdLogger.log("onBannerClose:" + key);
        // Destroying first means listeners see isShowing and isReady as false when OnAdClose
        // arrives.
        destroyAd();
        for (IAdListener listener : listeners) {
          // The ad info is null if no ad was ever displayed or clicked, and the rewarded argument
          // is always false for banners.
          listener.OnAdClose(key, ad == null ? null : AdInfoConverter.convert(ad),false);
        }
      }

      @Override
      public void onAdClicked(MaxAd ad) {
        lastAd = ad;
        AdLogger.log("onBannerClicked:" + key);
        for (IAdListener listener : listeners) {
          listener.OnAdClick(key, AdInfoConverter.convert(ad));
        }
      }

      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdLogger.log("onBannerFailed:"+key+",msg:"+error.getMessage());
        loading = false;
        if (adView != null){
          adView.setVisibility(View.GONE);
        }
        for (IAdListener listener : listeners) {
          listener.OnAdFail(key,error.getMessage());
        }
        // Tearing the view down here makes the next load rebuild it through createView.
        destroyAd();
      }

      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {

      }

      @Override
      public void onAdExpanded(final MaxAd ad) {

      }

      @Override
      public void onAdCollapsed(final MaxAd ad) {

      }
    };

    public BannerAd(Activity activity, String key, IAdListener listener, ViewGroup adContainer){
      AdLogger.log("onBannerCreate:"+key);
      if(listeners == null) listeners = new ArrayList<>();
      if(!listeners.contains(listener)) listeners.add(listener);

      this.key = key;
      createView(activity,key,adContainer);
    }

    /**
     * Needs a non-null activity, because the sizes come from its display metrics. The new
     * container is added to the parent immediately, with the ad view still hidden.
     */
    public final void createView(Activity activity, String key, ViewGroup adContainer){
      // Without a given container the banner goes into the activity's content view
      ViewGroup parent = adContainer;
      if(adContainer == null && activity != null){
        parent = activity.findViewById(android.R.id.content);
      }
      container = new LinearLayout(activity);
      FrameLayout.LayoutParams oldParms = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      container.setLayoutParams(oldParms);

      adView = new MaxAdView(key, MaxMgr.inst, activity);
      adView.setListener(adListener);
      // Leaves a 20dp margin on each side. On a 1080 px wide screen at density 3, that is 1080 -
      // 120 = 960 px wide and 144 px (48dp) tall.
      int width = activity.getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx(activity,40);
      int height = DimensionUtils.dpToPx(activity,48);

      LinearLayout.LayoutParams params = null;
      if (adContainer != null ) {
        params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = DimensionUtils.dpToPx(activity,20);
        params.bottomMargin = 0;
      }else{
        // Without a supplied container, the navigation bar height is added, so at density 3 with a
        // 126 px bar the height becomes 144 + 126 = 270 px.
        params = new LinearLayout.LayoutParams(width, height+ViewUtil.getNavigationBarHeight(activity));
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = DimensionUtils.dpToPx(activity,20);
        params.bottomMargin = 0;
      }
      adView.setLayoutParams(params);
      container.addView(adView);
      // Stays hidden until show, so a loaded but unshown banner does not count as showing.
      adView.setVisibility(View.GONE);
      parent.addView(container);
    }

    /**
     * Can be called twice: once adView is null, a later call only clears the flags. The container
     * field keeps the detached layout until createView replaces it.
     */
    public final void destroyAd() {
      ready = false;
      loading = false;
      if (adView != null) {
        adView.setVisibility(View.GONE);
        adView.removeAllViews();
        ViewUtil.removeFromParent(adView);
        ViewUtil.removeFromParent(container);
        adView.destroy();
        adView = null;
      }
    }

    public void hide(){
      // Runs the same path as a MAX hidden callback, so listeners get OnAdClose and the view is
      // destroyed.
      adListener.onAdHidden(null);
    }

    public void load(Activity activity, ViewGroup adContainer) {
      AdLogger.log("onBannerCallLoad: "+key);
      ready = false;
      loading = true;
      // After destroyAd the view is rebuilt here, in the given container or the activity's content
      // view.
      if(adView == null) createView(activity,key,adContainer);
      adView.setVisibility(View.GONE);
      for (IAdListener listener : listeners) {
        listener.OnAdGroupLoadStart(key);
      }
      adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
      // Auto refresh stays paused while loading and until show restarts it.
      adView.stopAutoRefresh();
      adView.loadAd();
      adView.setRevenueListener(revenueListener);
    }

    /**
     * Does not check ready. A given container receives the banner's layout, moved out of its old
     * parent; without one, the layout stays where it is. Layout params are recomputed because the
     * target container may differ from the one used at creation.
     */
    public void show(Activity activity, ViewGroup adContainer) {
      if (adContainer != null){
        ViewUtil.removeFromParent(container);
        adContainer.addView(container);
      }
      if (adView != null) {
        int width = activity.getResources().getDisplayMetrics().widthPixels - DimensionUtils.dpToPx(activity,40);
        int height = DimensionUtils.dpToPx(activity,48);
        LinearLayout.LayoutParams oldParms = null;
        if (adContainer != null ) {
          oldParms = new LinearLayout.LayoutParams(width, height);
          oldParms.gravity = Gravity.BOTTOM;
          oldParms.leftMargin = DimensionUtils.dpToPx(activity,20);
          oldParms.bottomMargin = 0;
        }else{
          oldParms = new LinearLayout.LayoutParams(width, height+ ViewUtil.getNavigationBarHeight(activity));
          oldParms.gravity = Gravity.BOTTOM;
          oldParms.leftMargin = DimensionUtils.dpToPx(activity,20);
          oldParms.bottomMargin = 0;
        }
        adView.setLayoutParams(oldParms);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
      }
    }

    public boolean isShowing() {
      return adView != null && adView.getVisibility() == View.VISIBLE;
    }

    public boolean isReady() {
      return adView != null && ready;
    }
  }

  public static final BannerAdProvider instance = new BannerAdProvider();

  public static void loadBanner(BannerAdProvider provider, String adKey, Activity activity, IAdListener listener, ViewGroup adContainer){
    provider.createAndLoad(adKey,activity,listener,adContainer);
  }
  public static void showBanner(BannerAdProvider provider, String adKey, Activity activity, ViewGroup adContainer){
    provider.displayBanner(adKey,activity,adContainer);
  }

  public BannerAd getBanner(String adKey) {
    return banners.containsKey(adKey) ? banners.get(adKey) : null;
  }

  public static BannerAdProvider getInstance(){
    return instance;
  }

  private void displayBanner(String adKey, Activity activity, ViewGroup adContainer) {
    BannerAd banner = getBanner(adKey);
    // Unknown keys and banners already visible are ignored.
    if (banner == null || banner.isShowing()) {
      return;
    }
    banner.show(activity, adContainer);
  }

  private void createAndLoad(String adKey, Activity activity, IAdListener listener, ViewGroup adContainer) {
    BannerAd bannerAd = getBanner(adKey);
    if(bannerAd == null){
      bannerAd = new BannerAd(activity,adKey,listener,adContainer);
      banners.put(adKey,bannerAd);
    }
    // Reloads on every call, even when the banner is already ready.
    bannerAd.load(activity,adContainer);
  }

  private void hideBanner(String adKey) {
    BannerAd banner = getBanner(adKey);
    // Only a visible banner is hidden, so closing a loaded but unshown banner keeps it loaded.
    if (banner == null || !banner.isShowing()) {
      return;
    }
    banner.hide();
  }

  @Override
  public void CloseAD(String adKey, String json) {
    // Calls made before MaxMgr is initialized are dropped. The initialization check runs on the
    // caller's thread, and the hide goes to the UI thread.
    if(!MaxMgr.hasInited()){
      return;
    }
    ThreadUtils.runOnUiThread(()->{
      hideBanner(adKey);
    });
  }

  @Override
  public boolean IsADLoading(String adKey, String json) {
    BannerAd banner = getBanner(adKey);
    return banner != null && banner.loading;
  }

  @Override
  public boolean IsAdShowing(String adKey, String json) {
    BannerAd banner = getBanner(adKey);
    return banner != null && banner.isShowing();
  }

  @Override
  public boolean IsAdLoaded(String adKey, String json) {
    BannerAd banner = getBanner(adKey);
    return banner != null && banner.isReady();
  }

  @Override
  public void LoadAD(Activity activity, String adKey, String groupName, String customDataJson, ViewGroup adContainer, IAdListener listener) {
    loadBanner(this, adKey, activity, listener, adContainer);
  }

  @Override
  public void ShowAD(Activity activity, String adKey, String json, ViewGroup adContainer) {
    showBanner(this, adKey, activity, adContainer);
  }
}
