/*
 * Resolves a configured ad key into a network model once, at construction, and then acts as a thin
 * proxy. The group's Load, Show, Close and state queries go to that model under this loader's ad
 * unit id and group name, and this loader is passed to the model as its listener. The models are
 * shared singletons, so the ad unit id and group name are what tell their ads apart. When no model
 * serves the key, Load reports a failure, Show and Close do nothing, and the state queries return
 * false.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import app.sdk.tp.ad.admob.AdmobInterstitialNativeModel;
import t.sdk.ad.topon.TopOnInterstitialNativeAd;
import t.sdk.ad.topon.TopOnSplashAd;
import t.sdk.api.PriceInfo;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.ad.iAdModel;
import t.sdk.tp.logic.loader.IAdLoader;
import t.sdk.tp.logic.model.ADConstant;
import t.sdk.tp.logic.model.AdLibType;
import t.sdk.tp.logic.model.TpAdType;

/**
 * Loader of one configured ad key "code_adUnitId": the network code (ADConstant.fromCode) and the
 * format pick the network model, which loads and shows the ad unit. The model's events come back
 * here and go on to the group under the configured key, with the report completed with the ad
 * unit id and its price, which the group ranks loaded ads by.
 */
public class KeyedAdLoader implements IAdLoader, IAdListener {
    public final String key;
    public final String adUnitId;
    public final String groupName;
    public final TpAdType type;
    public final AdLibType libType;
    public final IAdListener listener;
    public final iAdModel model;

    public KeyedAdLoader(String key, String groupName, TpAdType type, IAdListener listener) {
        this.key = key;
        this.groupName = groupName;
        this.type = type;
        this.listener = listener;
        // Only the first underscore splits the key, so "a_b_c" gives the code "a" and the ad unit
        // id "b_c". A key with no underscore (split -1) or one that starts with an underscore
        // (split 0) keeps the whole key as its ad unit id. It also gets AdLibType.NONE, for which
        // findModel returns null.
        int split = key.indexOf('_');
        this.libType = split > 0 ? ADConstant.fromCode(key.substring(0, split)) : AdLibType.NONE;
        this.adUnitId = split > 0 ? key.substring(split + 1) : key;
        this.model = findModel(libType, type);
    }

    /**
     * The model of a network and format, null for a pair no model serves.
     */
    public static iAdModel findModel(AdLibType libType, TpAdType type) {
        // Any network other than Admob, Max and TopOn yields null. So does any format that
        // network's switch does not list, such as Admob with Interstitial or Reward, or Max with
        // InterstitialNative.
        switch (libType) {
            case Admob:
                switch (type) {
                    case InterstitialNative: return AdmobInterstitialNativeModel.getInstance();
                    case AppOpen: return AppOpenAdManager.getInstance();
                    case Banner: return BannerAdManager2.getInstance();
                    case MREC: return AdmobMrecManager.getInstance();
                    default: return null;
                }
            case Max:
                switch (type) {
                    case Interstitial: return InterstitialAdProvider.getInstance();
                    case Reward: return RewardAdProvider.getInstance();
                    case AppOpen: return AppOpenAdProvider.getInstance();
                    case Banner: return BannerAdProvider.getInstance();
                    case MREC: return MrecAdProvider.getInstance();
                    default: return null;
                }
            case TopOn:
                switch (type) {
                    case Interstitial: return InterstitialAdManager2.getInstance();
                    case InterstitialNative: return TopOnInterstitialNativeAd.getInstance();
                    case Reward: return TopOnRewardManager.getInstance();
                    case AppOpen: return TopOnSplashAd.getInstance();
                    case Banner: return BannerAdManager.getInstance();
                    case MREC: return NativeMrecManager.getInstance();
                    default: return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void Load(Activity activity, String customDataJson, ViewGroup container) {
        // The failure goes through this loader's own OnAdFail, so the group hears it under the
        // configured key, as it would a model's failure. LoadAD is never reached.
        if (model == null) {
            OnAdFail(key, "No ad model for " + libType + " " + type);
            return;
        }
        // Passing this as the listener routes every model event through the On* methods below.
        model.LoadAD(activity, adUnitId, groupName, customDataJson, container, this);
    }

    @Override
    public void Show(Activity activity, ViewGroup container) {
        if (model != null) {
            model.ShowAD(activity, adUnitId, groupName, container);
        }
    }

    @Override
    public void Close(Activity activity) {
        if (model != null) {
            model.CloseAD(adUnitId, groupName);
        }
    }

    @Override
    public boolean isLoaded() {
        return model != null && model.IsAdLoaded(adUnitId, groupName);
    }

    @Override
    public boolean IsAdShowing() {
        return model != null && model.IsAdShowing(adUnitId, groupName);
    }

    /**
     * Fills only the blank fields of the model's report, in place, and returns the same object; a
     * null report passes through. The ad unit id is filled first so that a PriceInfo built here
     * carries it: a report with an empty adUnitId and no priceInfo gets this loader's id in both.
     */
    private ThirdAdReportInfo complete(ThirdAdReportInfo info) {
        if (info != null) {
            if (StringUtils.isEmpty(info.adUnitId)) {
                info.adUnitId = adUnitId;
            }
            if (info.priceInfo == null) {
                info.priceInfo = new PriceInfo(info.adUnitId, info.cpm);
            }
            if (StringUtils.isEmpty(info.adFormat)) {
                // For example, TpAdType.Banner gives the format "Banner".
                info.adFormat = type.name();
            }
        }
        return info;
    }

    @Override
    public void OnAdGroupLoadStart(String adKey) {
        // Every callback drops the adKey the model sends and reports this loader's full key
        // instead, so the group can match the event to its configured entry.
        listener.OnAdGroupLoadStart(key);
    }

    @Override
    public void OnAdLoad(String adKey, ThirdAdReportInfo info) {
        listener.OnAdLoad(key, complete(info));
    }

    @Override
    public void OnAdFail(String adKey, String error) {
        listener.OnAdFail(key, error);
    }

    @Override
    public void OnAdImpression(String adKey, ThirdAdReportInfo info) {
        listener.OnAdImpression(key, complete(info));
    }

    @Override
    public void OnAdImpressionFaild(String adKey, ThirdAdReportInfo info, String error) {
        listener.OnAdImpressionFaild(key, complete(info), error);
    }

    @Override
    public void OnAdClick(String adKey, ThirdAdReportInfo info) {
        listener.OnAdClick(key, complete(info));
    }

    @Override
    public void OnReward(String adKey, ThirdAdReportInfo info) {
        listener.OnReward(key, complete(info));
    }

    @Override
    public void OnAdClose(String adKey, ThirdAdReportInfo info, boolean rewarded) {
        listener.OnAdClose(key, complete(info), rewarded);
    }
}
