/*
 * Coordinates ad loading, showing and event reporting for banner, native, interstitial,
 * native-interstitial and rewarded placements on top of the AdHelper singleton. Init parses the
 * JSON ad config, starts AdHelper and sets hasInit, which every load method checks before doing
 * anything. Each Show method wires AdHelper callbacks to private handlers that update the shared
 * showing flags, fire the caller's callbacks and send an analytics event through SendDataReport.
 * Any close goes through CallBackAdClose, which reloads the full-screen formats half a second
 * later. ShowIntAll and ShowReward pick among the ready full-screen formats, and ShowIntAll also
 * applies a persisted unlock flag and a cooldown.
 */
package tp.ai.red.ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t.sdk.api.ThirdAdReportInfo;

import com.muslim.prayertimes.qibla.app.R;
import tp.ai.red.ad.model.AdConfig;
import tp.ai.red.ad.model.CustomData;
import tp.ai.red.ad.tpsdk.AdHelper;
import tp.ai.red.ad.tpsdk.TpApi;
import tp.ai.red.event.AnalyticsTool;
import tp.ai.utils.Callback.TpAction;
import tp.ai.utils.ManagedInstance;
import t.sdk.tp.tool.PlayerDataHelper;

import unnamed.AdEventLogger;
import unnamed.AdPlacement;
import unnamed.AdLogger;
import unnamed.FirebaseTracker;
import unnamed.NativeAdType;
import unnamed.UserIdProvider;

/**
 * The single instance comes from ManagedInstance through GetSingleton, so every caller shares the
 * flags and lists held in these fields.
 */
public class AdManager extends ManagedInstance {
    /**
     * Stays null until Init parses the config; GetConfig substitutes Default while it is null.
     */
    public AdConfig adConfig;
    /**
     * Set only in onInitDone; until then every load method returns at once and the show methods
     * report "adConfig is not init".
     */
    public boolean hasInit = false;
    public AdPosCheck adPosCheck;
    public static final AdConfig Default = new AdConfig();

    /**
     * Used as a set of native placements currently on screen; SetNativeShowing adds a placement
     * only if it is not already present.
     */
    public List<AdPlacement> NativeShowingList = new ArrayList<>();
    /**
     * Milliseconds of the last interstitial close seen by ShowIntAll; the initial -1 makes the
     * first cooldown check see a very large gap, so it passes.
     */
    public long LastIntAdTime = -1;

    /**
     * Optional per-position filter supplied to Init; when none is supplied, CheckPosCanShow allows
     * every position.
     */
    public interface AdPosCheck {
        boolean check(String pos);
    }

    public static AdManager GetSingleton() {
        return (AdManager) ManagedInstance.getInstance(AdManager.class);
    }

    /**
     * Builds the custom data sent with full-screen loads, for example token "abc" gives "abc_"
     * followed by the current time in milliseconds, so each load gets a different value.
     */
    public String GetSign() {
        return _userToken + "_" + System.currentTimeMillis();
    }

    public boolean CheckPosCanShow(String pos) {
        if (adPosCheck != null) {
            return adPosCheck.check(pos);
        } else {
            return true;
        }
    }

    public AdConfig GetConfig() {
        if (adConfig == null) {
            return Default;
        }
        return adConfig;
    }

    /**
     * Persists the flag immediately with SaveData, so ShowIntAll stays unlocked across restarts.
     */
    public void SetUnlockIntAll() {
        PlayerDataHelper
                .inst()
                .SetValue("KEY_AD_UNLOCK_INT_ALL", true);

        PlayerDataHelper
                .inst()
                .SaveData();
    }

    /**
     * Reads false until SetUnlockIntAll has run, and while it is false ShowIntAll refuses to show.
     */
    public boolean HasUnlockIntAll() {
        return PlayerDataHelper
                .inst()
                .GetValue("KEY_AD_UNLOCK_INT_ALL", false);
    }

    public String _userToken;
    /**
     * The stored token comes from UserIdProvider, while the userToken argument only decides
     * whether AdHelper starts; an empty argument leaves hasInit false and the init callback is
     * never called.
     */
    public void Init(Context context, String userToken, String ads_config, TpAction.d initDone, AdPosCheck adPosCheck) {
        this._userToken = UserIdProvider.getUserToken();
        this.adPosCheck = adPosCheck;
        adConfig = GsonUtils.fromJson(ads_config, AdConfig.class);
        if (!StringUtils.isEmpty(userToken)) {
            AdHelper.GetSingleton().Init(context, v -> onInitDone(initDone, (Boolean) v), userToken);
        }
    }

    /**
     * hasInit is set before the message handler starts and the caller is notified, so a load
     * issued from inside initDone already passes the hasInit check.
     */
    private void onInitDone(TpAction.d e, Boolean ret) {
        hasInit = true;
        AdMsgHandler.isnt().Init();
        if (e != null) {
            e.Invoke(ret);
        }
    }

    /**
     * A banner that loads while ShowBanner's request is still up (IsShowBanner) is shown in the
     * container ShowBanner stored.
     */
    public void LoadBanner(Activity act, AdPlacement adp, TpAction.d errCall, ViewGroup adCon) {
        // Returns silently before init without calling errCall, so a banner requested that early
        // is neither loaded nor reported.
        if (!hasInit) {
            return;
        }
        CustomData customData = new CustomData();
        customData.customData = GetSign();
        customData.userId = _userToken;
        AdHelper.GetSingleton().Load(act, adp, (v, p) -> {
            // IsShowBanner is still true only if ShowBanner asked for a banner and HideBanner has
            // not run since; the freshly loaded banner is then shown in the stored container.
            if (IsShowBanner) {
                ShowBanner(act, adp, null, errCall, BannerContainer);
            }
            if (errCall != null) {
                errCall.Invoke(true);
            }
        }, (v, p) -> {
        }, (v, p, msg) -> {
            if (errCall != null) {
                errCall.Invoke(false);
            }
        }, customData, adCon);
    }

    /**
     * The TpAction.d receives true when the interstitial loads and false when loading fails; the
     * middle status callback is ignored.
     */
    public void LoadInt(Activity act, TpAction.d err) {
        if (!hasInit) {
            return;
        }
        if (isHasRemoveAd()) {
            if (err != null) {
                err.Invoke(true);
            }
            return;
        }
        CustomData customData = new CustomData();
        customData.customData = GetSign();
        customData.userId = _userToken;
        AdHelper.GetSingleton().Load(act, AdPlacement.Interstitial, (v, p) -> {
            if (err != null) {
                err.Invoke(true);
            }
        }, (o, status) -> ignoreLoadIntError((String) o, (String) status), (v, p, msg) -> {
            if (err != null) {
                err.Invoke(false);
            }
        }, customData, null);
    }

    public void LoadIntNative(Activity act, TpAction.d err) {
        if (!hasInit) {
            return;
        }
        if (isHasRemoveAd()) {
            if (err != null) {
                err.Invoke(true);
            }
            return;
        }
        CustomData customData = new CustomData();
        // Unlike the other full-screen loads, the native interstitial sends the fixed
        // ProductConfig JSON string as its custom data instead of a signature.
        customData.customData = new ProductConfig().ad_click;
        customData.userId = _userToken;
        AdHelper.GetSingleton().Load(act, AdPlacement.InterstitialNative, (v, p) -> {
            if (err != null) {
                err.Invoke(true);
            }
        }, (o, status) -> ignoreLoadIntNativeError((String) o, (String) status), (v, p, msg) -> {
            if (err != null) {
                err.Invoke(false);
            }
        }, customData, null);
    }

    public class ProductConfig {
        public String ad_click = "{\"1\":100, \"2\":100}";
    }

    /**
     * Returns true when a show was started or the remove-ad path ran; err receives a text reason
     * in each false case.
     */
    public boolean ShowIntNative(Activity act, String type, TpAction.e done, TpAction.d err) {
        if (!hasInit) {
            if (err != null) {
                err.Invoke("adConfig is not init");
            }
            return false;
        }

        if (isHasRemoveAd()) {
            CallBackAdClose(act, done);
            return true;
        }

        // SetShowing(true) runs before Show so IsShowing is already true while the SDK opens the
        // ad; the closed and show-failed handlers set it back to false.
        if (isInterstitialNativeReady()) {
            SetShowing(true);
            AdHelper.GetSingleton().Show(act, AdPlacement.InterstitialNative,
                    (p1, p2, p3, p4) -> onIntNativeClosed(act, done, type, (String) p1, (String) p2, (String) p3, (Boolean) p4),
                    (p1, p2, p3) -> onIntNativeShown(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3, p4) -> onIntNativeShowFailed(err, (String) p1, (String) p2, (String) p3, (String) p4),
                    (p1, p2, p3) -> onIntNativeClick(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3) -> ignoreIntNativeShowEvent((String) p1, (String) p2, (String) p3), null);
            return true;
        } else {
            if (err != null) {
                err.Invoke("No Ad Loaded");
            }
            return false;
        }
    }

    /**
     * Ignores the values passed by the SDK and reports a fixed message to the caller.
     */
    private void onNativeShowFailed(TpAction.d err, String type, String p1, String p2, String p3) {
        if (err != null) {
            err.Invoke("Show Ad Failed");
        }
    }

    /**
     * Posts the click to AdEventLogger and, like every native event, reports it under the "MREC"
     * format name with the second and third callback values.
     */
    private void onNativeClick(AdPlacement ad, String type, String p1, String p2, String p3) {
        AdEventLogger.post("AD_Click", ad);
        SendDataReport(type, "AD_Click", "MREC", p2, p3);
    }

    private static void ignoreNativeShowEvent(String arg0, String type, String ts) {
    }

    /**
     * Native close does not touch NativeShowingList; only HideNative clears a placement from it.
     */
    private void onNativeClosed(Activity act, TpAction.e callback, String type, String p1, String p2, String p3, Boolean p4) {
        CallBackAdClose(act, callback);
        SendDataReport(type, "AD_Close", "MREC", p2, p3);
    }

    private static void reportNativeShow(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Show", "MREC", p2, p3);
    }

    private static void onLoadNativeSuccess(TpAction.d err, String p1, String p2) {
        if (err != null) {
            err.Invoke(true);
        }
    }

    private static void ignoreLoadNativeError(String arg0, String arg1) {
    }

    /**
     * A failure message exactly equal to "NativeAd is null" schedules another load one second
     * later on the UI thread instead of telling the caller; every other message gives err false.
     */
    private void onLoadNativeError(AdPlacement adp, Activity act, NativeAdType adt, TpAction.d err, ViewGroup adCon, String p1, String p2, String p3) {
        AdLogger.log("[" + adp.name() + "] NativeAd error:" + p3);
        if (p3.equals("NativeAd is null")) {
            AdLogger.log("[" + adp.name() + "] NativeAd is null Reloaded");
            // Each such failure schedules one more attempt through LoadNative, which repeats its
            // init and activity checks, and no retry count is kept.
            ThreadUtils.runOnUiThreadDelayed(() -> loadNativeRetry(act, adp, adt, err, adCon), 1000);
        } else {
            if (err != null) {
                err.Invoke(false);
            }
        }
    }

    private void loadNativeRetry(Activity act, AdPlacement adp, NativeAdType adt, TpAction.d err, ViewGroup adCon) {
        LoadNative(act, adp, adt, err, adCon);
    }

    private static void ignoreLoadIntNativeError(String o, String status) {
    }

    private void onIntNativeClick(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Click", "InterstitialNative", p2, p3);
    }

    private static void ignoreIntNativeShowEvent(String sessionId, String reason, String adapterName) {
    }

    /**
     * The four SDK values land in the type and p parameters and are not used; only the flag reset
     * and the error text matter.
     */
    private void onIntNativeShowFailed(TpAction.d err, String type, String p1, String p2, String p3) {
        SetShowing(false);
        if (err != null) {
            err.Invoke("Show Ad Failed");
        }
    }

    /**
     * The second and third SDK values are what SendDataReport records as the session id and the
     * JSON report data.
     */
    private void onIntNativeShown(String type, String sessionId, String reason, String adapterName) {
        SetShowing(true);
        SendDataReport(type, "AD_Show", "InterstitialNative", reason, adapterName);
    }

    /**
     * The flag is cleared before the caller's callback runs, so code in the callback already sees
     * IsShowing as false.
     */
    private void onIntNativeClosed(Activity act, TpAction.e callback, String type, String p1, String p2, String p3, Boolean p4) {
        SetShowing(false);
        CallBackAdClose(act, callback);
        SendDataReport(type, "AD_Close", "InterstitialNative", p2, p3);
    }

    /**
     * The click argument is accepted but never passed to the SDK, so clicks are only reported
     * through onIntClick.
     */
    public boolean ShowInt(Activity act, String type, TpAction.e done, TpAction.d onErr, TpAction.e click) {
        if (!hasInit) {
            if (onErr != null) {
                onErr.Invoke("adConfig is not init");
            }
            return false;
        }

        if (isHasRemoveAd()) {
            CallBackAdClose(act, done);
            return true;
        }
        // Only the plain interstitial is checked here; callers wanting the native interstitial as
        // a fallback use ShowIntAll or ShowReward.
        if (isInterstitialReady()) {
            SetShowing(true);
            AdHelper.GetSingleton().Show(act, AdPlacement.Interstitial,
                    (p1, p2, p3, p4) -> onIntClosed(act, done, type, (String) p1, (String) p2, (String) p3, (Boolean) p4),
                    (p1, p2, p3) -> onIntShown(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3, p4) -> onIntShowFailed(onErr, (String) p1, (String) p2, (String) p3, (String) p4),
                    (p1, p2, p3) -> onIntClick(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3) -> ignoreIntShowEvent((String) p1, (String) p2, (String) p3), null);
            return true;
        } else {
            if (onErr != null) {
                onErr.Invoke("No Ad Loaded");
            }
            return false;
        }
    }

    private static void ignoreBannerShowEvent(String sessionId, String reason, String adapterName) {
    }

    private void onBannerClick(AdPlacement adp, String type, String p1, String p2, String p3) {
        AdEventLogger.post("AD_Click", adp);
        SendDataReport(type, "AD_Click", "Banner", p2, p3);
    }

    private void onBannerShowFailed(TpAction.d err, String type, String p1, String p2, String p3) {
        if (err != null) {
            err.Invoke("Show Ad Failed");
        }
    }

    private static void reportBannerShow(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Show", "Banner", p2, p3);
    }

    /**
     * IsBannerShowing is cleared only after the caller's callback and the report, while
     * IsShowBanner stays set so a later banner load can show again.
     */
    private void onBannerClosed(Activity act, TpAction.e callback, String type, String p1, String p2, String p3, Boolean p4) {
        CallBackAdClose(act, callback);
        SendDataReport(type, "AD_Close", "Banner", p2, p3);
        IsBannerShowing = false;
    }

    private void onIntClick(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Click", "Interstitial", p2, p3);
    }

    private static void ignoreIntShowEvent(String sessionId, String reason, String adapterName) {
    }

    /**
     * Resets the shared showing flag so a failed interstitial does not leave IsShowing stuck at
     * true.
     */
    private void onIntShowFailed(TpAction.d err, String type, String p1, String p2, String p3) {
        SetShowing(false);
        if (err != null) {
            err.Invoke("Show Ad Failed");
        }
    }

    private void onIntShown(String type, String sessionId, String reason, String adapterName) {
        SetShowing(true);
        SendDataReport(type, "AD_Show", "Interstitial", reason, adapterName);
    }

    private void onIntClosed(Activity act, TpAction.e callback, String type, String p1, String p2, String p3, Boolean p4) {
        SetShowing(false);
        CallBackAdClose(act, callback);
        SendDataReport(type, "AD_Close", "Interstitial", p2, p3);
    }

    private static void ignoreLoadIntError(String query, String message) {

    }

    /**
     * Applies two gates before choosing between the interstitial and the native interstitial, and
     * returns false with a reason through onErr when either gate blocks.
     */
    public boolean ShowIntAll(final Activity act, final String type, final TpAction.e done, final TpAction.d onErr, final TpAction.e click) {
        // Seconds since the last close, for example a close 10000 ms ago gives 10.0, which is
        // blocked when AdShowIntDt is 30.
        float timeDt = (System.currentTimeMillis() - LastIntAdTime) / 1000.0f;
        boolean isUnlockLimit = !HasUnlockIntAll();
        boolean isTimeLimit = timeDt < GetConfig().AdShowIntDt;

        // When both gates block, the time message overwrites the unlock message, so only the
        // cooldown reason is logged and reported.
        if (isTimeLimit || isUnlockLimit) {
            String errLog = "";
            if (isUnlockLimit) {
                errLog = "Int Ad isUnlockLimit in " + isUnlockLimit;
            }
            if (isTimeLimit) {
                errLog = "Int Ad ShowTime Limit:" + timeDt;
            }
            AdLogger.log(errLog);
            if (onErr != null) {
                onErr.Invoke(errLog);
            }
            return false;
        }
        // Wrapping done makes LastIntAdTime update when the ad closes, since both Show paths call
        // this callback from CallBackAdClose; the cooldown therefore counts from the close, not
        // the show.
        TpAction.e callback = () -> onIntAllShown(done);
        String intPrice = TpApi.GetSingleton().GetPrice(AdPlacement.Interstitial);
        String intNativePrice = TpApi.GetSingleton().GetPrice(AdPlacement.InterstitialNative);

        boolean isReadyInt = isInterstitialReady();
        boolean isReadyIntNative = isInterstitialNativeReady();
        // isPlayInt needs the interstitial to be ready and its price string to contain the string
        // ComparePrice returns for the pair.
        String intAdPrice = t.sdk.api.TpApi.ComparePrice(new String[]{intPrice, intNativePrice});
        boolean isPlayInt = isReadyInt && intPrice.contains(intAdPrice);
        // The native interstitial plays whenever it is ready and the interstitial was not chosen,
        // including when the interstitial is ready but did not win the price check.
        boolean isPlayIntNative = isReadyIntNative && !isPlayInt;

        AdLogger.log("PlayVideo Check Result \n" +
                "isPlayInt=" + isPlayInt + "\n" +
                "isPlayIntNative=" + isPlayIntNative + "\n" +
                "intReady=" + isReadyInt + "\n" +
                "intNativeReady=" + isReadyIntNative + "\n" +
                "intPrice=" + intPrice + "\n" +
                "intNativePrice=" + intNativePrice + "\n" +
                "=============");

        // Routed through GetSingleton, which is the same shared instance as this one.
        if (isPlayIntNative) {
            return AdManager.GetSingleton().ShowIntNative(act, type, callback, onErr);
        } else if (isPlayInt) {
            return AdManager.GetSingleton().ShowInt(act, type, callback, onErr, click);
        } else {
            // With nothing ready, a full reload is started so a later call can succeed.
            if (onErr != null) {
                onErr.Invoke(StringUtils.getString(R.string.ad_not_ready));
            }
            LoadAll(act);
            return false;
        }
    }

    private void onIntAllShown(TpAction.e done) {
        LastIntAdTime = System.currentTimeMillis();
        if (done != null) {
            done.Invoke();
        }
    }

    /**
     * Reports with no error field by passing null as the error value.
     */
    public static void SendDataReport(String type, String state, String adPosName, String sessionId, String data) {
        SendDataReport(type, state, adPosName, sessionId, data, null);
    }

    /**
     * Parses the report JSON passed back by the SDK callbacks; Gson returns null for null or empty
     * input.
     */
    public static ThirdAdReportInfo Phase(String data) {
        return GsonUtils.fromJson(data, ThirdAdReportInfo.class);
    }

    /**
     * Sends a revenue event only when report info was parsed; the revenue is multiplied by the
     * remote discount, for example rate "0.8" and vl_revenue 0.01 give 0.008 USD.
     */
    public static void ReportRedAdShow(String type, ThirdAdReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        // The discount comes from a remote value; when it is empty, the rate falls back to "1", so
        // the revenue passes through unchanged. A non-numeric value makes Double.valueOf throw.
        String fcValue = "firebase_adrevenue_discount";
        String rate = FirebaseTracker.getRemoteString(fcValue);

        if (StringUtils.isEmpty(rate)) {
            rate = "1";
        }

        FirebaseTracker.logEvent("Ad_Impression_Revenue",
                "ad_platform", reportInfo.network_firm_id + "",
                "ad_source", type,
                "ad_format", reportInfo.adFormat,
                "ad_unit_name", reportInfo.networkplacement,
                "value", Double.valueOf(rate) * reportInfo.vl_revenue,
                "currency", "USD");
    }

    /**
     * Builds one analytics event whose name joins state and format, for example "AD_Show" and
     * "Interstitial" give "AD_Show_Interstitial".
     */
    public static void SendDataReport(String type, String state, String adPosName, String sessionId, String adids, String errorValue) {
        ThirdAdReportInfo reportInfo = GsonUtils.fromJson(adids, ThirdAdReportInfo.class);
        Map<String, Object> dataKeys = new HashMap<>();
        dataKeys.put("adUnitId", sessionId);
        dataKeys.put("adFormat", adPosName);
        if (reportInfo != null) {
            // Round-tripping the parsed report through JSON into a String-to-Object map copies
            // every serialized field into the event without listing them here.
            String json = GsonUtils.toJson(reportInfo);
            Type typeToken = GsonUtils.getMapType(String.class, Object.class);
            Map<String, Object> reportMap = GsonUtils.fromJson(json, typeToken);
            // Report fields are added after adUnitId and adFormat, so a report field with either
            // name replaces the value set above.
            for (Map.Entry<String, Object> entry : reportMap.entrySet()) {
                dataKeys.put(entry.getKey(), entry.getValue());
            }
        }
        if (errorValue != null) {
            dataKeys.put("error", errorValue);
        }
        // source is written last, so it wins over any report field of the same name.
        dataKeys.put("source", type);
        String eventName = state + "_" + adPosName;
        AnalyticsTool.inst().EventBuild(eventName, dataKeys);

        // Only show events carry revenue; click, close and reward events stop after the analytics
        // call.
        if (state.equals("AD_Show")) {
            ReportRedAdShow(type, reportInfo);
        }
    }

    /**
     * Also used by the remove-ad and ignoreChecks paths, so callers receive the same done signal
     * whether or not an ad actually appeared.
     */
    private void CallBackAdClose(final Activity act, final TpAction.e callback) {
        if (callback != null) {
            callback.Invoke();
        }
        // The reload waits 500 ms on the UI thread and is skipped when no activity was given.
        ThreadUtils.runOnUiThreadDelayed(() -> loadAllIfActivity(act), 500);
    }

    private void loadAllIfActivity(Activity act) {
        if (act != null) {
            LoadAll(act);
        }
    }

    /**
     * The TpAction.d receives true when the rewarded ad loads and false on failure; before init it
     * returns without calling err.
     */
    public void LoadReward(Activity act, TpAction.d err) {
        if (!hasInit || isHasRemoveAd()) {
            return;
        }
        if (isHasRemoveAd()) {
            if (err != null) {
                err.Invoke(true);
            }
            return;
        }
        CustomData customData = new CustomData();
        customData.customData = GetSign();
        customData.userId = _userToken;
        AdHelper.GetSingleton().Load(act, AdPlacement.Reward, (v, p) -> {
            if (err != null) {
                err.Invoke(true);
            }
        }, (o, status) -> ignoreLoadRewardError((String) o, (String) status), (v, p, msg) -> {
            if (err != null) {
                err.Invoke(false);
            }
        }, customData, null);
    }

    private void onRewardShowFailed(TpAction.d err, String type, String p1, String p2, String p3) {
        SetShowing(false);
        if (err != null) {
            err.Invoke("Show Ad Failed");
        }
    }

    /**
     * Returns false, so every remove-ad branch in the load and show methods falls through to the
     * normal path.
     */
    public boolean isHasRemoveAd() {
        return false;
    }

    public boolean isInterstitialReady() {
        // This counts only the plain interstitial; the native interstitial is checked by
        // isInterstitialNativeReady.
        return AdHelper.GetSingleton().IsAvabile(AdPlacement.Interstitial);
    }

    public boolean isInterstitialNativeReady() {
        return AdHelper.GetSingleton().IsAvabile(AdPlacement.InterstitialNative);
    }

    public boolean isVideoReady() {
        return AdHelper.GetSingleton().IsAvabile(AdPlacement.Reward);
    }

    /**
     * True when any one of the three full-screen placements has a loaded ad; banner and native
     * placements are not counted.
     */
    public boolean isFullScreenAdReady() {
        return isVideoReady() || isInterstitialReady() || isInterstitialNativeReady();
    }

    /**
     * Removing an absent placement has no effect, and adding checks membership first so repeated
     * calls keep a single entry.
     */
    public void SetNativeShowing(AdPlacement placement, boolean canShow) {
        if (!canShow) {
            NativeShowingList.remove(placement);
        } else {
            if (!IsNativeShowing(placement)) {

                NativeShowingList.add(placement);
            }
        }
    }

    public boolean IsNativeShowing(AdPlacement placement) {
        return NativeShowingList.contains(placement);
    }

    /**
     * Set by ShowBanner and reused when a later banner load finishes; HideBanner leaves it set,
     * but IsShowBanner gates its use.
     */
    private ViewGroup BannerContainer = null;

    /**
     * All three parameters are ignored; the Banner placement is closed and both banner flags are
     * cleared so a pending load does not show afterwards.
     */
    public void HideBanner(Activity act, TpAction.d err, ViewGroup adCon) {
        AdHelper.GetSingleton().Close(AdPlacement.Banner);
        IsShowBanner = false;
        IsBannerShowing = false;
    }

    /**
     * Records that a caller still wants a banner; LoadBanner's success callback reads it to decide
     * whether to show.
     */
    private boolean IsShowBanner = false;
    /**
     * True from a started banner show until the banner closes or HideBanner runs.
     */
    public boolean IsBannerShowing = false;

    /**
     * Stores the container and intent first so a banner that loads later can still be shown there.
     */
    public boolean ShowBanner(Activity act, AdPlacement placement, TpAction.e done, TpAction.d onErr, ViewGroup adCon) {
        BannerContainer = adCon;
        IsShowBanner = true;

        if (isHasRemoveAd()) {
            CallBackAdClose(act, done);
            return true;
        }
        String type = placement.name();

        // Readiness is checked on the Banner placement while the show uses the placement argument.
        if (IsBannerReady()) {
            IsBannerShowing = true;
            BannerContainer.setVisibility(ViewGroup.VISIBLE);
            AdHelper.GetSingleton().Show(act, placement, (p1, p2, p3, p4) -> onBannerClosed(act, done, type, (String) p1, (String) p2, (String) p3, (Boolean) p4),
                    (p1, p2, p3) -> reportBannerShow(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3, p4) -> onBannerShowFailed(onErr, (String) p1, (String) p2, (String) p3, (String) p4),
                    (p1, p2, p3) -> onBannerClick(placement, type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3) -> ignoreBannerShowEvent((String) p1, (String) p2, (String) p3), adCon);
            adCon.setVisibility(ViewGroup.VISIBLE);
            return true;
        } else {
            // Starts a load with no error callback; when it succeeds, LoadBanner calls back into
            // this method with the stored container.
            LoadBanner(act, placement, null, adCon);
            return false;
        }
    }

    public boolean IsBannerReady() {
        return AdHelper.GetSingleton().IsAvabile(AdPlacement.Banner);
    }

    public boolean IsNativeReady(AdPlacement pos) {
        return AdHelper.GetSingleton().IsAvabile(pos);
    }

    /**
     * Tracks full-screen ads only; the banner and native paths never change it.
     */
    public void SetShowing(boolean val) {
        isAdShowing = val;
    }

    public boolean IsShowing() {
        return isAdShowing;
    }

    /**
     * Reloads the three full-screen formats; each load returns early before init.
     */
    public void LoadAll(Activity act) {
        LoadInt(act, null);
        LoadIntNative(act, null);
        LoadReward(act, null);
    }

    private boolean isAdShowing;
    public boolean ShowReward(Activity act, String type, TpAction.e done, TpAction.d onErr, TpAction.e click) {
        return ShowReward(act, type, done, onErr, click, false);
    }

    /**
     * ignoreChecks true skips showing any ad and runs the close path at once, so done fires and a
     * reload is scheduled.
     */
    public boolean ShowReward(Activity act, String type, TpAction.e done, TpAction.d onErr, TpAction.e click, boolean ignoreChecks) {
        if (!hasInit) {
            if (onErr != null) {
                onErr.Invoke("adConfig is not init");
            }
            return false;
        }

        if (isHasRemoveAd() || ignoreChecks) {
            CallBackAdClose(act, done);
            return true;
        }

        // Readiness is read once up front; the chosen Show call checks its own placement again.
        boolean isIntReady = isInterstitialReady();
        boolean isIntNativeReady = isInterstitialNativeReady();
        boolean isVdoReady = isVideoReady();

        AdLogger.log("PlayVideo Check Result \n" +
                "isPlyVideo=" + isVdoReady + "\n" +
                "videoReady=" + isVdoReady + "\n" +
                "intReady=" + isIntReady + "\n" +
                "intNativeReady=" + isIntNativeReady + "\n" +
                "=============");

        // The rewarded video has first priority, then the interstitial, then the native
        // interstitial.
        if (isVdoReady) {
            SetShowing(true);
            AdHelper.GetSingleton().Show(act, AdPlacement.Reward,
                    (p1, p2, p3, p4) -> onRewardClosed(act, done, type, (String) p1, (String) p2, (String) p3, (Boolean) p4),
                    (p1, p2, p3) -> reportRewardShow(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3, p4) -> onRewardShowFailed(onErr, (String) p1, (String) p2, (String) p3, (String) p4),
                    (p1, p2, p3) -> onRewardClick(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3) -> onRewardEarned(type, (String) p1, (String) p2, (String) p3), null);
            return true;
        } else if (isIntReady) {
            return ShowInt(act, type, done, onErr, click);
        } else if (isIntNativeReady) {
            return ShowIntNative(act, type, done, onErr);
        }

        if (onErr != null) {
            onErr.Invoke(StringUtils.getString(R.string.ad_not_ready));
        }
        LoadAll(act);
        return false;
    }

    /**
     * Called for the SDK's last callback on rewarded shows, reporting the event as
     * "AD_Reward_Reward".
     */
    private void onRewardEarned(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Reward", "Reward", p2, p3);
    }

    private void onRewardClick(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Click", "Reward", p2, p3);
    }

    /**
     * As with interstitials, the flag is cleared before the caller's callback and the reload
     * scheduled by CallBackAdClose.
     */
    private void onRewardClosed(Activity act, TpAction.e callback, String type, String p1, String p2, String p3, Boolean p4) {
        SetShowing(false);
        CallBackAdClose(act, callback);
        SendDataReport(type, "AD_Close", "Reward", p2, p3);
    }

    private static void reportRewardShow(String type, String p1, String p2, String p3) {
        SendDataReport(type, "AD_Show", "Reward", p2, p3);
    }

    private static void ignoreLoadRewardError(String o, String status) {
    }

    public void HideNative(Activity act, AdPlacement adp, NativeAdType adt, ViewGroup adCon) {
        HideNative(act, adp, adt, adCon, null);
    }

    /**
     * Closes the placement only if it is tracked as showing, and then always starts a new load on
     * the UI thread so the slot is refilled.
     */
    public void HideNative(Activity act, AdPlacement adp, NativeAdType adt, ViewGroup adCon, TpAction.d done) {
        if (IsNativeShowing(adp)) {
            SetNativeShowing(adp, false);
            AdHelper.GetSingleton().Close(adp);
        }
        ViewUtils.runOnUiThread(() -> loadNativeOnUi(act, adp, adt, done, adCon));
    }

    private void loadNativeOnUi(Activity act, AdPlacement adp, NativeAdType adt, TpAction.d done, ViewGroup adCon) {
        LoadNative(act, adp, adt, done, adCon);
    }

    /**
     * The err callback receives true on load success, false on a final failure, and is not called
     * when init or the activity checks stop the load.
     */
    public void LoadNative(Activity act, AdPlacement adp, NativeAdType adt, TpAction.d err, ViewGroup adCon) {
        if (!hasInit) {
            return;
        }
        if (isHasRemoveAd()) {
            if (err != null) {
                err.Invoke(true);
            }
            return;
        }
        // A missing, finishing or destroyed activity ends the load silently, without calling err.
        if (act == null) {
            return;
        }
        if (act.isFinishing()) {
            return;
        }
        if (act.isDestroyed()) {
            return;
        }
        // Native loads send the NativeAdType name as custom data instead of a signature.
        CustomData customData = new CustomData();
        customData.customData = adt.name();
        customData.userId = _userToken;
        AdHelper.GetSingleton().Load(act, adp, (v, p) -> onLoadNativeSuccess(err, (String) v, (String) p), (v, p) -> ignoreLoadNativeError((String) v, (String) p), (v, p, msg) -> onLoadNativeError(adp, act, adt, err, adCon, (String) v, (String) p, (String) msg), customData, adCon);
    }

    /**
     * Unlike the full-screen show methods, this one does not check hasInit and calls onErr only
     * when the SDK reports a show failure, not when no ad is ready.
     */
    public boolean ShowNative(Activity act, AdPlacement adp, TpAction.e done, TpAction.d onErr, ViewGroup adCon) {
        if (isHasRemoveAd()) {
            CallBackAdClose(act, done);
            return true;
        }
        String type = adp.name();
        if (IsNativeReady(adp)) {
            AdHelper.GetSingleton().Show(act, adp, (p1, p2, p3, p4) -> onNativeClosed(act, done, type, (String) p1, (String) p2, (String) p3, (Boolean) p4),
                    (p1, p2, p3) -> reportNativeShow(type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3, p4) -> onNativeShowFailed(onErr, (String) p1, (String) p2, (String) p3, (String) p4),
                    (p1, p2, p3) -> onNativeClick(adp, type, (String) p1, (String) p2, (String) p3),
                    (p1, p2, p3) -> ignoreNativeShowEvent((String) p1, (String) p2, (String) p3), adCon);
            // The placement is marked as showing right after Show is called, without waiting for
            // the show callback, so HideNative will close it.
            SetNativeShowing(adp, true);
            return true;
        } else {
            return false;
        }
    }
}
