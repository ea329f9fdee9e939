/*
 * Loads AdMob native ads and shows them as medium-rectangle views, keeping one MrecAdSlot per ad
 * unit and key pair in the shared singleton's adSlots map. LoadAD reads an optional layout name
 * from the JSON, creates or reuses the slot and starts a request. The slot holds the loaded
 * NativeAd until ShowAD inflates a layout into the given container, or into the activity content
 * view, and binds the ad into it. AdLoader callbacks update the slot's loading and loaded flags
 * and pass each event to the slot's IAdListener list. A close or a failed load destroys the ad and
 * detaches its views, so a new LoadAD is needed before the next show.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.muslim.prayertimes.qibla.app.R;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.model.TpAdType;
import t.sdk.tp.tool.ViewUtil;
import com.blankj.utilcode.util.ThreadUtils;

public class AdmobMrecManager implements iAdModel {

    public static final AdmobMrecManager INSTANCE = new AdmobMrecManager();
    /**
     * Maps adUnit + adKey, joined with no separator, to its MrecAdSlot, so ("ab","c") and
     * ("a","bc") share one slot.
     */
    public Map adSlots = new HashMap();

    public static AdmobMrecManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void LoadAD(final Activity activity, final String adUnit, final String adKey,
                       final String jsonStr, final ViewGroup viewGroup, final IAdListener iAdListener) {
        loadAd(jsonStr, adUnit, adKey, activity, iAdListener, viewGroup);
    }

    @Override
    public void ShowAD(final Activity activity, final String adUnit, final String adKey, final ViewGroup viewGroup) {
        showLoadedAd(adUnit, adKey, activity, viewGroup);
    }

    /**
     * Returns null for a pair that was never loaded, so the Is… queries report an unknown slot as
     * not loading, not ready and not showing, and show and close do nothing for it.
     */
    public MrecAdSlot getAdSlot(String adUnit, String adKey) {
        if (adSlots.containsKey(adUnit + adKey)) {
            return (MrecAdSlot) adSlots.get(adUnit + adKey);
        }
        return null;
    }

    /**
     * Skips a slot that is already visible, so a repeated show does not inflate a second layout.
     * Readiness is not checked here, so a slot without a loaded ad still has its layout added,
     * with no ad bound to it.
     */
    public final void showLoadedAd(String adUnit, String adKey, Activity activity, ViewGroup viewGroup) {
        MrecAdSlot mrecAdSlot = getAdSlot(adUnit, adKey);
        if (mrecAdSlot != null) {
            if (!mrecAdSlot.isShowing())
                mrecAdSlot.show(activity, viewGroup);
        }
    }

    /**
     * Resolves customData from the JSON: null or empty input gives "", valid JSON without a
     * customData key gives "", and malformed JSON gives "layout_mrec". An existing slot is reused
     * as it is, so the listener and customData it was built with stay in force, and a later call's
     * customData does not change the layout createView inflates.
     */
    public final void loadAd(final String customDataJson, final String adUnit, String adKey, final Activity activity, final IAdListener iAdListener, final ViewGroup container) {
        AdLogger.debug("AdmobMrecAD", "Load: customDataJson:" + customDataJson);
        String customData = "";
        if (!StringUtils.isEmpty(customDataJson)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(customDataJson);
                if (jsonObject.has("customData")) {
                    customData = jsonObject.getString("customData");
                } else {
                    customData = "";
                }
            } catch (JSONException e) {
                customData = "layout_mrec";
            }
        }
        MrecAdSlot mrecAdSlot = getAdSlot(adUnit, adKey);
        if (mrecAdSlot == null) {
            mrecAdSlot = new MrecAdSlot(activity, adUnit, iAdListener, customData);
            adSlots.put(adUnit + adKey, mrecAdSlot);
        }
        mrecAdSlot.loadNativeAd(activity, container, customData);
    }

    /**
     * Acts only while the slot is visible; otherwise nothing is released or reported.
     */
    public final void closeAd(String adUnit, String adKey) {
        MrecAdSlot mrecAdSlot = getAdSlot(adUnit, adKey);
        if (mrecAdSlot != null) {
            if (mrecAdSlot.isShowing())
                mrecAdSlot.closeAd();
        }
    }

    /**
     * The close is handed to the UI thread instead of running on the calling thread.
     */
    @Override
    public void CloseAD(String adUnit, final String adKey) {
        final String ad_unit = adUnit;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeAd(ad_unit, adKey);
            }
        });
    }

    @Override
    public boolean IsADLoading(String adUnit, String adKey) {
        MrecAdSlot mrecAdSlot = getAdSlot(adUnit, adKey);
        return mrecAdSlot != null && mrecAdSlot.loading;
    }

    @Override
    public boolean IsAdLoaded(String adUnit, String adKey) {
        MrecAdSlot mrecAdSlot = getAdSlot(adUnit, adKey);
        return mrecAdSlot != null && mrecAdSlot.isReady();
    }

    @Override
    public boolean IsAdShowing(String adUnit, String adKey) {
        MrecAdSlot mrecAdSlot = getAdSlot(adUnit, adKey);
        return mrecAdSlot != null && mrecAdSlot.isShowing();
    }

    /**
     * Holds one native ad, its inflated views and the listeners for one ad unit. The loading flag,
     * the nativeAdLoaded flag and adView's visibility together give the slot's state.
     */
    public class MrecAdSlot {

        public boolean loading = false;
        public String adKey;
        public AdLoader adLoader;
        public NativeAd nativeAd;
        public NativeAdView adView;
        public ConstraintLayout rootLayout;
        public boolean nativeAdLoaded = false;
        public String customData;
        public int adWidth, adHeight;

        public AdInfo reportInfo;

        public List listeners;

        /**
         * The listeners field is always null on entry, so a new list is made and the listener is
         * added once. adKey keeps the tAdUnit argument, which is the unit id given to AdLoader and
         * reported in every callback.
         */
        public MrecAdSlot(Activity activity, String tAdUnit, IAdListener listener, String customData) {
            if (listeners == null) {
                listeners = new ArrayList();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            this.adKey = tAdUnit;
            this.customData = customData;
        }

        /**
         * Takes the same path as an SDK close: the ad and views are released and each listener
         * gets OnAdClose with rewarded false.
         */
        public void closeAd() {
            this.adListener.onAdClosed();
        }

        /**
         * Stores the new ad, marks the slot ready, clears loading and reports OnAdLoad to every
         * listener.
         */
        public NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(final NativeAd nativeAd) {
                AdLogger.info("onMrecLoaded:" + adKey);
                MrecAdSlot.this.nativeAd = nativeAd;
                nativeAdLoaded = true;
                loading = false;
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdLoad(adKey, AdEventFactory.create(adKey, nativeAd.getResponseInfo(), TpAdType.MREC, reportInfo));
                }
            }
        };

        public AdListener adListener = new AdListener() {
            @Override public void onAdClicked() {
                super.onAdClicked();
                AdLogger.info("onMrecClicked:" + adKey);
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdClick(adKey, AdEventFactory.create(adKey, nativeAd.getResponseInfo(), TpAdType.MREC, reportInfo));
                }
            }

            @Override public void onAdClosed() {
                super.onAdClosed();
                // The report is built before releaseAd because releaseAd nulls nativeAd, and its
                // response info would be lost; the null check covers a close when no ad is held.
                ThirdAdReportInfo reportInfo = AdEventFactory.create(adKey, nativeAd != null ? nativeAd.getResponseInfo() : null, TpAdType.MREC, MrecAdSlot.this.reportInfo);
                AdLogger.info("onMrecClose:" + adKey);
                releaseAd();
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdClose(adKey, reportInfo, false);
                }
            }

            @Override public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                AdLogger.info("onMrecFailed:" + adKey + ",msg:" + adError.getMessage());
                // Listeners get OnAdFail first, and only then does releaseAd clear any earlier ad
                // and views.
                loading = false;
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdFail(adKey, adError.getMessage());
                }
                releaseAd();
            }

            @Override public void onAdImpression() {
                super.onAdImpression();
                AdLogger.info("onMrecShow:" + adKey);
                for (IAdListener listener : (List<IAdListener>) listeners) {
                    listener.OnAdImpression(adKey, AdEventFactory.create(adKey, nativeAd.getResponseInfo(), TpAdType.MREC, reportInfo));
                }
            }

        };

        /**
         * Picks the parent: a null container falls back to the activity's content view. A layout
         * named customData + "_admob" is used as it is when it exists, so "layout_mrec" gives
         * "layout_mrec_admob"; otherwise the default layout is sized here. Each call inflates and
         * adds a new root, and the ad view stays hidden until show makes it visible.
         */
        public void createView(Activity activity, ViewGroup container) {
            AdLogger.info("onMrecCreate:" + adKey);
            ViewGroup _adContainer;
            if (container == null && activity != null) {
                _adContainer = activity.findViewById(android.R.id.content);
            } else {
                _adContainer = container;
            }
            boolean hasCustomView = false;
            int targetId = ResourceUtils.getLayoutIdByName(customData + "_admob");
            if (targetId > 0) {
                hasCustomView = true;
            } else {
                targetId = R.layout.layout_mrec_admob;
            }
            rootLayout = (ConstraintLayout) ViewUtils.layoutId2View(targetId);
            adView = rootLayout.findViewById(R.id.native_root);
            // -1 is MATCH_PARENT, so the root fills its parent in both directions.
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            if (!hasCustomView) {
                // Default layout: screen width less the margins, height at 11:16 of the width
                Resources resources = activity.getResources();
                // For a 1080 px wide screen where dpToPx gives 110 px for 40 dp, the width is 970
                // and the height is (int)(0.6875 × 970) = 666. When no container was passed, the
                // status bar height is added to that height.
                adWidth = resources.getDisplayMetrics().widthPixels - DimensionUtils.dpToPx(activity, 40);
                float aspectRatio = 11.0f / 16.0f;
                adHeight = (int) (aspectRatio * adWidth);
                if (container == null) {
                    adHeight += DimensionUtils.getStatusBarHeight(activity);
                }

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) adView.getLayoutParams();
                lp.width = adWidth;
                lp.height = adHeight;
                adView.setLayoutParams(lp);
            }
            adView.setVisibility(View.GONE);
            _adContainer.addView(rootLayout);
        }

        /**
         * Each call clears the loaded flag, marks the slot loading and builds a new AdLoader bound
         * to the slot's two listeners. It then tells each listener the load has started before a
         * request is made.
         */
        public void loadNativeAd(Activity activity, ViewGroup container, String customData) {
            AdLogger.info("onMrecCallLoad:" + adKey);
            nativeAdLoaded = false;
            loading = true;
            adLoader = new AdLoader.Builder(activity, adKey).forNativeAd(nativeAdLoadedListener).withAdListener(adListener).build();
            for (IAdListener listener : (List<IAdListener>) listeners) {
                listener.OnAdGroupLoadStart(adKey);
            }
            if (!isReady()) {
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                nativeAdLoadedListener.onNativeAdLoaded(nativeAd);
            }
        }

        /**
         * Passes the paid-event value, together with the ad currently held, to TenjinSDK to track
         * impression revenue; show registers this hook.
         */
        public final void onPaidEvent(AdValue adValue) {
            TenjinSDK.trackAdImpression(nativeAd, adValue);
        }

        /**
         * Undoes load and show in order: destroys the ad, then hides, empties and destroys the ad
         * view, then detaches the root from its parent. Afterwards isReady and isShowing both
         * return false. Each step is null-checked, so repeated calls do no further work.
         */
        public final void releaseAd() {
            loading = false;
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.removeAllViews();
                adView.destroy();
                adView = null;
            }
            if (rootLayout != null) {
                ViewUtil.removeFromParent(rootLayout);
                rootLayout = null;
            }
        }

        /**
         * Inflates the view and makes it visible. If an ad is held, it also registers the
         * paid-event hook, binds the ad into the view and shows the close button when the layout
         * has one. isShowing stays true from here until releaseAd.
         */
        public void show(Activity activity, ViewGroup container) {
            createView(activity, container);
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);

            }
            if (nativeAd != null) {
                nativeAd.setOnPaidEventListener(adValue -> onPaidEvent(adValue));
                ConstraintLayout adAdInfoRoot = adView.findViewById(R.id.native_info_root);
                NativeAdHelper.bindNativeAd(activity, adView, nativeAd, adAdInfoRoot);
                AppCompatImageButton btnClose = adAdInfoRoot.findViewById(R.id.btn_close);
                if (btnClose != null) {
                    btnClose.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The visibility of adView is the showing state: createView leaves it GONE and show sets
         * it VISIBLE.
         */
        public boolean isShowing() {
            return adView != null && adView.getVisibility() == View.VISIBLE;
        }

        /**
         * Both checks are needed because nativeAdLoaded is cleared at each load start while
         * nativeAd may still hold the previous ad.
         */
        public boolean isReady() {
            return nativeAd != null && nativeAdLoaded;
        }

    }

}
