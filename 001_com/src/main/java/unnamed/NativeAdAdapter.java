/*
 * Ad adapter for one ad unit id: the constructor wraps the id in an AdConfigSource, AdConfigData
 * and AdConfigWrapper, and each load method builds a format-specific loader from that config, the
 * request info and the inherited adSettings, then starts it on a background thread through
 * ThreadUtils.runAsync. Callbacks and listeners given to a load method go into the loader's
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;

public class NativeAdAdapter extends BaseAdAdapter implements AdAdapter {

    public AdConfigData adConfig;

    public NativeAdAdapter(AdAdapterHost adAdapterHost, String adUnitId) {
        super(adAdapterHost);
        adConfig = new AdConfigData(new AdConfigSource(adUnitId));
        adWrapper = new AdConfigWrapper(adConfig);
    }

    /**
     * Both static accessors return the same inherited adMap of the given adapter.
     */
    public static Map getAdMap(NativeAdAdapter adapter) {
        return adapter.adMap;
    }

    public static Map adMapOf(NativeAdAdapter adapter) {
        return adapter.adMap;
    }

    @Override
    public void loadInterstitialAd(Context context, AdRequestInfo requestInfo, AdLoadCallback adLoadCallback) {
        // The loader is constructed on the calling thread; only its load call runs in the
        // background.
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context, adConfig, requestInfo, adSettings, adLoadCallback);
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                interstitialAdLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {

                    }
                });
            }
        });


    }

    @Override
    public void loadRewardedAd(Context context, AdRequestInfo requestInfo, RewardedAdCallback adLoadCallback) {
        final RewardedAdapter rewardedVideoAdLoader = new RewardedAdapter(context, adConfig, requestInfo, adSettings, adLoadCallback);
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAdLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {

                    }
                });
            }
        });
    }

    @Override
    public void loadBannerAd(Context context,
            RelativeLayout adContainer,
            AdRequestInfo requestInfo,
            int parentWidth,
            int parentHeight,
            ImpressionListener impressionListener) {
        final AdMobBannerAd adMobBannerAd = new AdMobBannerAd(
                context, adContainer, adConfig,
                requestInfo, parentWidth, parentHeight, adSettings, impressionListener);
        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                // The banner loads with a null listener; its impressionListener was passed in
                // through the constructor instead.
                adMobBannerAd.load(null);
            }
        });
    }
}
