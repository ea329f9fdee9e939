/*
 * Coordinates interstitial, reward, native and banner ads through the AdManager singleton, and
 * blocks most of them for premium users. An interstitial request in showInterstitial passes the
 * showing flag and a 60-second guard since the last show. doShowInterstitial then checks the
 * per-placement gap and install age through canShowPosition, reports the intent to show, and asks
 * AdManager to show or preload. The shared instance keeps lastPosition, so the static dismiss
 * callback can pass it to interListener, which stores the close time that the next gap check
 * reads. Reward requests keep their extras here for reportWillShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.almelia.base.activity.BusinessActivity;
import com.caltezo.BaseApplication;

import java.util.Date;
import java.util.Map;

import tp.ai.red.ad.core.AdManager;

public class InterstitialAdController {
    /**
     * Lazily created by getInstance; the static dismiss callbacks reach the shared state through
     * it.
     */
    public static InterstitialAdController instance;

    public Context context;
    public AdPosition lastPosition;
    public AdPosition adPosition;
    public Map extras;

    /**
     * Delayed interstitial shows are posted here, so they run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * While true, showInterstitial returns false at once; interListener clears it when a main-view
     * interstitial closes.
     */
    public boolean interAdShowing = false;

    /**
     * Time of the last successful showInterstitial call, kept in memory only; null means none yet,
     * which counts as 100 seconds ago.
     */
    public Date lastShowTime = null;

    public static InterstitialAdController getInstance() {
        if (instance == null) {
            instance = new InterstitialAdController();
        }
        return instance;
    }

    public void onAdShowingChanged(boolean showing) {
    }

    public InterstitialAdController() {
        // Takes the application context, so BaseApplication must already be set up when
        // getInstance is first called.
        context = BaseApplication.getInstance().getApplicationContext();
    }

    public boolean showInterstitial(BusinessActivity activity, AdPosition adPosition, boolean force, String source) {
        AdLogger.log("showInterestAd is called : force = " + force + ", source = " + source + ", isInterAdShowing = " + interAdShowing +
                ", activity = " + activity + ", isRecreate = " + activity.isRecreate());
        if (interAdShowing) {
            return false;
        }
        if (PremiumManager.getInstance().isPremium()) {
            return false;
        }
        // Gap stays 0 when the activity has ad breaks disabled, which gives doShowInterstitial a
        // hideDelay of -200 and so an immediate show.
        int gap = 0;
        if (activity.isAdBreakEnabled()) {
            gap = RemoteConfig.getInt("ad_break_gap_time");
        }
        // Whole seconds since lastShowTime; e.g. a show 45 s ago gives 45, which is below 60, so
        // the call returns false even when force is true.
        long timeFromLastShow = lastShowTime == null ? 100 : (new Date().getTime() - lastShowTime.getTime()) / 1000;
        if (timeFromLastShow < 60) {
            return false;
        }
        // hideDelay is gap minus 200 ms; with ad_break_gap_time at 1000, the show is posted 800 ms
        // later.
        boolean bShow = doShowInterstitial(activity, adPosition, force, gap - 200, source);
        if (bShow) {
            // Only a true result starts the ad break and resets the 60-second guard.
            activity.showAdBreak(gap);
            lastShowTime = new Date();
        }
        return bShow;
    }

    /**
     * Try to show inter ad
     * This method may fail if there are no ads.
     */
    public final boolean doShowInterstitial(Activity activity, AdPosition position, boolean force, long hideDelay, String source) {
        if (PremiumManager.getInstance().isPremium()) {
            return false;
        }
        AdPlacement2 placement2 = position.getPlacement();
        if (placement2 == null) {
            throw new IllegalArgumentException("No ad match AdvertisePosition:" + position);
        }

        // Set before any show so that onInterstitialDismissed can report this position's
        // placement; an unknown position throws above and leaves it unchanged.
        lastPosition = position;
        if (canShowPosition(position, force)) {
            // Counted whenever the gap allows a show, even if no ad turns out to be ready below.
            reportWillShow(position);
            // ShowIntAll plays the interstitial or the native interstitial, whichever is ready.
            if (AdManager.GetSingleton().isInterstitialReady() || AdManager.GetSingleton().isInterstitialNativeReady()) {
                // A positive delay posts the show to the main thread; in that path a failure is
                // not logged and only dismissal is acted on.
                if (hideDelay > 0) {
                    mainHandler.postDelayed(new Runnable() {
                        public void onAdDismissed() {
                            onInterstitialDismissed();
                        }

                        public void onAdFailed(String errorMsg) {
                        }

                        public void onAdShown() {
                        }

                        @Override
                        public void run() {
                            AdManager.GetSingleton().ShowIntAll(activity, source, () -> onAdDismissed(),
                                    errorMsg -> onAdFailed((String) errorMsg), () -> onAdShown());
                        }
                    }, hideDelay);
                } else {
                    AdManager.GetSingleton().ShowIntAll(activity, source, () -> onInterstitialDismissed(),
                            errorMsg -> onAdLoadFailed((String) errorMsg), () -> onAdShowFailed());
                }

                // True means the show was issued or scheduled, not that the ad appeared.
                return true;
            } else {
                // When nothing is ready, a load starts unless a full-screen ad is already ready,
                // so a later call may succeed; this call still returns false.
                if (!AdManager.GetSingleton().isFullScreenAdReady()) {
                    AdManager.GetSingleton().LoadAll(activity);
                }
            }
        }
        return false;
    }

    public static void onAdLoadFailed(String errorMsg) {
        AdLogger.log("showInterstitial failed: " + errorMsg);
    }

    public static void onAdShowFailed() {
    }

    /**
     * The interstitial of the last position has closed: its close time starts the next gap.
     */
    public static void onInterstitialDismissed() {
        // Needs lastPosition, which doShowInterstitial sets before it shows anything.
        getInstance().interListener.onAdClosed(getInstance().lastPosition.getPlacement());
    }

    /**
     * Try to show reward video
     * This method may fail if there are no ads.
     */
    public void showReward(final BusinessActivity activity, AdPosition position, final AdRewardListener rewardListener, Map params, String source) {
        // Premium users get the reward at once, without any ad.
        if (PremiumManager.getInstance().isPremium()) {
            rewardListener.onAdReward();
            return;
        }
        AdPlacement2 placement2 = position.getPlacement();
        if (placement2 == null) {
            throw new IllegalArgumentException("No ad match AdvertisePosition:" + position);
        }
        adPosition = position;
        // Read by reportWillShow for reward reports; it stays set until the next showReward call.
        extras = params;
        reportWillShow(position);
        new RewardVideoController().showRewardVideo(activity, rewardListener, source);
    }

    public final void reportWillShow(AdPosition position) {
        AdPlacement2 placement2 = position.getPlacement();
        // Placements other than these two cases send nothing; each case raises its own stored
        // counter and sends the new value.
        switch (placement2) {
            case MAIN_VIEW_INTER:
                long count = AppSettingsCache.getInstance().incrementInterCount();
                Analytics.getInstance().
                        event("e_chapin_will_show").
                        param("count", count).
                        param("type", placement2.getKey()).
                        param("position", position.getName()).
                        send();
                break;
            case REWARD_VIDEO:
                count = AppSettingsCache.getInstance().incrementRewardCount();
                Analytics.EventBuilder builder = Analytics.getInstance().
                        event("e_reward_will_show").
                        param("count", count).
                        param("type", placement2.getKey()).
                        param("position", position.getName());
                // Reward extras are added only when the last showReward call supplied them.
                if (extras != null) {
                    builder.params(extras);
                }
                builder.send();
                break;
        }
    }

    public boolean canShowPosition(AdPosition position, boolean ignoreTimeLimit) {
        AdPlacement2 placement2 = position.getPlacement();

        // Only MAIN_VIEW_INTER is time-limited, and force skips its gap and install-age checks;
        // any other placement is allowed.
        if (placement2 == AdPlacement2.MAIN_VIEW_INTER) {
            return ignoreTimeLimit || isInterGapOk(placement2);
        } else if (placement2 == AdPlacement2.MAIN_VIEW_INTER) {
            return false;
        }

        return true;
    }

    /**
     * The app screens' form: the position names the source of the ad in the reports.
     * AdShowStrategy.DEFAULT applies the rules above.
     */
    public boolean showInterstitial(BusinessActivity activity, AdPosition adPosition, boolean force, AdShowStrategy strategy) {
        // The position's name becomes the report source.
        return showInterstitial(activity, adPosition, force, adPosition.getName());
    }

    /**
     * Shows the loaded native ad of the placement in the container; false for premium users or
     * when none is loaded.
     */
    public boolean showNativeAd(BusinessActivity activity, AdPlacement placement, ViewGroup container) {
        if (PremiumManager.getInstance().isPremium()) {
            return false;
        }
        return AdManager.GetSingleton().ShowNative(activity, placement, null, null, container);
    }

    public boolean showBanner(BusinessActivity activity, ViewGroup grContainer, AdPlacement bannerPlacement) {
        if (PremiumManager.getInstance().isPremium()) {
            return false;
        }
        return AdManager.GetSingleton().ShowBanner(activity, bannerPlacement, null, null, grContainer);
    }

    /**
     * True only for NativeAd_HomeList when a MREC_Main native is ready and the user is not
     * premium.
     */
    public boolean isNativeListReady(AdPosition adPosition) {
        if (PremiumManager.getInstance().isPremium()) {
            return false;
        }
        // Show Ad if it's home list view
        if (adPosition == AdPosition.NativeAd_HomeList) {
            return AdManager.GetSingleton().IsNativeReady(AdPlacement.MREC_Main);
        } else {
            return false;
        }
    }

    /**
     * Banner, reward, interstitial and native interstitial have their own readiness checks, and
     * any other placement is treated as a native slot. Unlike the show methods, premium status is
     * not checked.
     */
    public boolean isAdTypeReady(AdPlacement type) {
        if (type.equals(AdPlacement.Banner)) {
            return AdManager.GetSingleton().IsBannerReady();
        } else if (type.equals(AdPlacement.Reward)) {
            return AdManager.GetSingleton().isVideoReady();
        } else if (type.equals(AdPlacement.Interstitial)) {
            return AdManager.GetSingleton().isInterstitialReady();
        } else if (type.equals(AdPlacement.InterstitialNative)) {
            return AdManager.GetSingleton().isInterstitialNativeReady();
        }
        return AdManager.GetSingleton().IsNativeReady(type);
    }

    public interface AdRewardListener {
        void onAdReward();
    }

    public final boolean isInterGapOk(AdPlacement2 placement2) {
        // Reads the close time that interListener stored under this placement's key.
        long timeOfLastAd = AppSettingsCache.getInstance().getLastInterestAdTime(placement2.getKey());
        long timeFromLastAd = System.currentTimeMillis() - timeOfLastAd;

        // The remote value is in minutes; e.g. 3 gives 180000 ms, so an ad closed 2 minutes ago
        // fails the check.
        long minGapTime = RemoteConfig.getInt("userAdGapTime") * 60 * 1000;
        boolean isGapOk = timeFromLastAd >= minGapTime;

        // Both the gap and the install-age protection must pass.
        return isGapOk && isProtectTimeOk();
    }

    /**
     * Whether remove ad display is expired.
     */
    public boolean isRemoveAdExpired() {
        long lastAppOpenTime = AppSettingsCache.getInstance().getLastOpenTime();
        // Holds whole hours since the last app open, truncated; e.g. 90 minutes gives 1.
        int min = (int) ((System.currentTimeMillis() - lastAppOpenTime) / 1F / 1000F / 3600F);
        return min >= RemoteConfig.getInt("userRemoveAdGapTimeHour");
    }

    public final boolean isProtectTimeOk() {
        int installAgeDays = AppUtils.getInstallAgeDays(context);
        // E.g. with userAdProtectTime at 2, an app installed 1 day ago gets no gated
        // interstitials.
        boolean isOk = installAgeDays >= RemoteConfig.getInt("userAdProtectTime");
        return isOk;
    }

    public final InterstitialListener interListener = new InterstitialListener() {
        @Override
        public void onAdClosed(AdPlacement2 placement2) {
            super.onAdClosed(placement2);
            // Only main-view interstitials record a close time, post the remove-ad-expired signal
            // and clear the showing flag; the base listener still runs for every placement.
            if (placement2 == AdPlacement2.MAIN_VIEW_INTER) {
                AppSettingsCache.getInstance().setLastInterestAdTime(placement2.getKey(), System.currentTimeMillis());
                if (isRemoveAdExpired()) {
                    LiveDataHolder.getInstance().getRemoveAdExpired().postValue(true);
                }
                interAdShowing = false;
            }
        }
    };
}
