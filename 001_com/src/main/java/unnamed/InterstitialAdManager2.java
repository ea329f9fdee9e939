/*
 * Serves interstitial ads through the iAdModel interface, keeping one InterstitialAdGroup per ad
 * key in a map on a single shared instance. LoadAD creates the group on first use and starts a
 * load. IsAdLoaded, IsADLoading, IsAdShowing and ShowAD look up the group by the first string, and
 * return false or do nothing when there is none. Each group wraps a TUInterstitial whose callbacks
 * go through one listener object, which updates the group's loading and showing flags and forwards
 * events to the registered IAdListeners. The second string argument is ignored by every method,
 * and CloseAD does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.interstitial.api.TUInterstitial;
import com.torvolia.interstitial.api.TUInterstitialListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.iAdModel;

public class InterstitialAdManager2 implements iAdModel
{
    public static final String adSourceTag = "tp00O0000o00";
    public static final InterstitialAdManager2 instance = new InterstitialAdManager2();
    /**
     * Keyed by ad key. Entries are added only by LoadAD and never removed.
     */
    public Map interstitialGroups = new HashMap();

    public static InterstitialAdManager2 getInstance()
    {
        return instance;
    }

    private void showGroup(String s, Activity activity)
    {
        InterstitialAdGroup group = getGroup(s);
        if (group != null)
        {
            group.show(activity);
        }
    }

    @Override
    public boolean IsAdLoaded(String s, String s1)
    {
        InterstitialAdGroup group = getGroup(s);
        return group != null && group.isReady();
    }

    @Override
    public void ShowAD(Activity activity, String s, String s1, ViewGroup viewgroup)
    {
        showGroup(s, activity);
    }

    @Override
    public void CloseAD(String s, String s1)
    {
    }

    @Override
    public void LoadAD(Activity activity, String s, String s1, String s2, ViewGroup viewgroup, IAdListener iadlistener)
    {
        InterstitialAdGroup group = getGroup(s);
        if (group == null)
        {
            // The listener given here is used only when the key is first seen. Later calls reuse
            // the existing group, so a different IAdListener passed later is never registered.
            group = new InterstitialAdGroup(activity, s, iadlistener);
            interstitialGroups.put(s, group);
        }
        group.load(activity);
    }

    @Override
    public boolean IsADLoading(String s, String s1)
    {
        InterstitialAdGroup group = getGroup(s);
        return group != null && group.isLoading;
    }

    @Override
    public boolean IsAdShowing(String s, String s1)
    {
        InterstitialAdGroup group = getGroup(s);
        return group != null && group.isShowing;
    }

    public InterstitialAdGroup getGroup(String s)
    {
        // Returns null for an unknown key, and every caller checks for that before using the
        // group.
        if (interstitialGroups.containsKey(s))
        {
            return (InterstitialAdGroup)interstitialGroups.get(s);
        } else
        {
            return null;
        }
    }

    public class InterstitialAdGroup
    {
        public String adKey;
        public Activity activity;
        /**
         * Shared callback for this group's TUInterstitial. It keeps isLoading and isShowing in
         * step with the ad events and passes each event to every listener in registration order.
         */
        public TUInterstitialListener adListener = new TUInterstitialListener() {

            // Common failure path: clears the loading flag, reports the message to every listener,
            // then resets all three flags.
            public final void onLoadFailed(String s)
            {
                isLoading = false;
                for (IAdListener iadlistener : (List<IAdListener>) listeners)
                {
                    iadlistener.OnAdFail(adKey, s);
                }
                reset();
            }

            @Override
            public void onInterstitialAdClicked(TUAdInfo tuadinfo)
            {
                AdLogger.log("onInterstitialClicked:" + adKey);
                // Clicks, closes and impressions whose ad info NativeAdRenderer.isTtAdsPlacement
                // accepts are logged but not forwarded to listeners.
                if (!NativeAdRenderer.isTtAdsPlacement(tuadinfo))
                {
                    for (IAdListener iadlistener : (List<IAdListener>) listeners)
                    {
                        iadlistener.OnAdClick(adKey, AdInfoConverter.convert(tuadinfo));
                    }
                }
            }

            @Override
            public void onInterstitialAdClose(TUAdInfo tuadinfo)
            {
                AdLogger.log("onInterstitialDismissed:" + adKey);
                if (!NativeAdRenderer.isTtAdsPlacement(tuadinfo))
                {
                    for (IAdListener iadlistener : (List<IAdListener>) listeners)
                    {
                        iadlistener.OnAdClose(adKey, AdInfoConverter.convert(tuadinfo), true);
                    }
                }
                // The reset after close runs whatever the placement, so IsAdShowing reports false
                // once the ad is dismissed.
                reset();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error)
            {
                AdLogger.log("AdGroup[INT_CARD] onInterstitialFailed:" + adKey + ",msg:" + error.getDesc());
                onLoadFailed(error.toString());
            }

            // The report comes from the ad that would be shown next.
            @Override
            public void onInterstitialAdLoaded()
            {
                AdLogger.log("onInterstitialLoaded:" + adKey);
                // This callback is also called directly from load when an ad is already ready, so
                // listeners get OnAdLoad without a new request.
                isLoading = false;
                ThirdAdReportInfo thirdadreportinfo = AdInfoConverter.convert(interstitial.checkAdStatus().getTUTopAdInfo());
                for (IAdListener iadlistener : (List<IAdListener>) listeners)
                {
                    iadlistener.OnAdLoad(adKey, thirdadreportinfo);
                }
            }

            @Override
            public void onInterstitialAdShow(TUAdInfo tuadinfo)
            {
                // Impression tracking runs before the placement filter, so it is recorded for
                // every shown ad.
                TenjinSDK.trackAdImpression(tuadinfo);
                ThirdAdReportInfo thirdadreportinfo = AdInfoConverter.convert(tuadinfo);
                AdLogger.log("onInterstitialShown:" + adKey + "\nAdInfo:" + thirdadreportinfo);
                if (!NativeAdRenderer.isTtAdsPlacement(tuadinfo))
                {
                    for (IAdListener iadlistener : (List<IAdListener>) listeners)
                    {
                        iadlistener.OnAdImpression(adKey, thirdadreportinfo);
                    }
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(TUAdInfo tuadinfo)
            {
                AdLogger.log("onInterstitialAdVideoEnd:" + adKey);
            }

            @Override
            public void onInterstitialAdVideoError(AdError aderror)
            {
                AdLogger.log("onInterstitialAdVideoError：:" + adKey + "msg:" + aderror);
                // The error carries no ad info, so the top ad from the current status is reported
                // instead.
                TUAdInfo tuadinfo = interstitial.checkAdStatus().getTUTopAdInfo();
                for (IAdListener iadlistener : (List<IAdListener>) listeners)
                {
                    iadlistener.OnAdImpressionFaild(adKey, AdInfoConverter.convert(tuadinfo), aderror.toString());
                }
            }

            @Override
            public void onInterstitialAdVideoStart(TUAdInfo tuadinfo)
            {
                AdLogger.log("onInterstitialAdVideoStart:" + adKey);
            }
        };
        public TUInterstitial interstitial;
        public boolean isLoading;
        public boolean isLoadRequested;
        public boolean isShowing;
        public List listeners;

        /**
         * Clears all three flags. It is called after a load failure and after the ad closes.
         */
        public final void reset()
        {
            isLoadRequested = false;
            isLoading = false;
            isShowing = false;
        }

        public void load(Activity activity)
        {
            this.activity = activity;
            isLoadRequested = false;
            // isLoading is set before listeners hear of the load start, so a listener that queries
            // IsADLoading inside OnAdGroupLoadStart sees true.
            isLoading = true;
            for (IAdListener iadlistener : (List<IAdListener>) listeners)
            {
                iadlistener.OnAdGroupLoadStart(adKey);
            }
            // When an ad is already ready, no new request is made. The loaded callback runs
            // synchronously instead, which also clears isLoading.
            if (!isReady())
            {
                interstitial.load();
                return;
            }
            AdLogger.d("InterstitialInfo", "Already Loaded called with: key = [" + adKey + "]");
            adListener.onInterstitialAdLoaded();
        }

        public void show(Activity activity)
        {
            AdLogger.log("Start Show Interstitial: " + adKey);
            // isShowing is set before the show call and is cleared only by reset, on close or on
            // load failure.
            isShowing = true;
            interstitial.show(activity);
        }

        public boolean isReady()
        {
            boolean ready = false;
            // Any exception from the readiness check is caught and treated as not ready.
            try
            {
                TUInterstitial current = interstitial;
                if (current != null && current.isAdReady())
                {
                    ready = true;
                }
            } catch (Exception e)
            {
            }
            return ready;
        }

        public InterstitialAdGroup(Activity activity1, String s, IAdListener iadlistener)
        {
            isLoading = false;
            isLoadRequested = false;
            adKey = s;
            // A new group starts its list with only the listener passed in.
            if (listeners == null)
            {
                listeners = new ArrayList();
            }
            if (!listeners.contains(iadlistener))
            {
                listeners.add(iadlistener);
            }
            // The interstitial is created once per group, from the first activity and the ad key.
            // The shared callback is attached before any load can start.
            interstitial = new TUInterstitial(activity1, adKey);
            interstitial.setAdListener(adListener);
        }
    }

}
