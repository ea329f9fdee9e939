/*
 * Drives a rewarded ad from the Google Mobile Ads SDK. loadAd passes the configured ad unit id and
 * the forwarder's load callback to RewardedAd.load. show plays the ad held in the inherited ad
 * field, using the forwarder's reward listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdapter extends BaseAdController implements ShowableAd {
    public RewardedAdapter(Context context, AdapterConfig adapterConfiguration, AdConfiguration bannerAdConfiguration, AdLoadListener adLoadCallback, RewardedAdCallback rewardedAdCallback) {
        super(context, bannerAdConfiguration, adapterConfiguration, adLoadCallback);
        adCallbacks = new RewardedAdForwarder(rewardedAdCallback, this);
    }

    @Override
    public void show(Activity activity) {
        Object loadedAd = ad;
        if (loadedAd != null) {
            ((RewardedAd) loadedAd).show(activity, ((RewardedAdForwarder) adCallbacks).getRewardListener());
            return;
        }
        // With no ad held, the callback receives a not-loaded error for this configuration
        // instead.
        callback.handleError(AdErrors.notLoaded(adConfiguration));
    }

    @Override
    public void loadAd(AdRequest adRequest, LoadRequestCallback adLoadCallback) {
        RewardedAd.load(context, adConfiguration.getAdUnitId(), adRequest, ((RewardedAdForwarder) adCallbacks).getLoadCallback());
    }
}
