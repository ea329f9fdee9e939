/*
 * Groups the ad keys of one configured ad group behind a single listener. Each key gets its own
 * loader, which reports back to this group through the callbacks. The group records per-key
 * failure and the reports of loaded ads. It then forwards one load, one fail and every impression,
 * click, reward and close to the outer listener under the group id. A load cycle is load(), then
 * callbacks, with an optional timer that fails every key if nothing loads in time. The
 * highest-priced loaded ad is the one shown.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.sort.smart.cleandab.data.AppDataMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import t.sdk.api.PriceInfo;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.logic.loader.IAdLoader;
import t.sdk.tp.logic.model.AdGroupInfo;
import t.sdk.tp.logic.model.AdKeyInfo;
import t.sdk.tp.logic.model.FusingInfo;
import t.sdk.tp.logic.model.TpAdType;

/**
 * 广告组件
 */
public class AdGroup extends FusingGroup implements IAdListener {
    public String groupName;
    public AdGroupInfo groupInfo;
    public String placement;
    public IAdListener listener;
    /**
     * Maps each full configured key to true once it has failed in the current load cycle; load()
     * resets every entry to false.
     */
    public HashMap<String, Boolean> keyFailed;
    /**
     * Keyed by the adKey passed to OnAdLoad; an entry is removed again in OnAdClose so that key is
     * reloaded next cycle.
     */
    public HashMap<String, ThirdAdReportInfo> loadedAds = new HashMap<>(); // 当前广告组加载完毕的广告
    /**
     * A constructor timeout of 0 keeps this 30000 ms default; any value at or below 0 here
     * disables the timeout check.
     */
    public int timeoutMs = 30000;
    public Timer timeoutTimer = new Timer();
    /**
     * Set by the first OnAdLoad or by the timeout firing; while true, further loads are not
     * forwarded.
     */
    public boolean groupLoaded;

    /**
     * Guards OnAdFail so the outer listener hears at most one group failure per load cycle.
     */
    public boolean failReported = false;
    public HashMap<String, IAdLoader> loaders;
    public ArrayList<String> adKeys;

    public AdGroup(String placement, final String name, AdGroupInfo groupInfo,
            FusingInfo fuseInfo, final IAdListener listener, int timeout) {
        // The third argument joins placement, name and group id, e.g. "home" + "banner" + "7"
        // gives "homebanner7".
        super(fuseInfo, name, placement + name + groupInfo.id);
        this.placement = placement;
        if (timeout != 0)
            this.timeoutMs = timeout;
        this.groupName = name;
        this.groupInfo = groupInfo;
        this.listener = listener;

        keyFailed = new HashMap<>();
        loaders = new HashMap<>();
        adKeys = new ArrayList<>();
        // Replacing a null list lets every loop over adInfos below run without null checks.
        if (groupInfo.adInfos == null) {
            groupInfo.adInfos = new ArrayList<>();
        }

        // createLoader skips keys it already has, so a duplicate key in adInfos yields one loader
        // but still appears twice in adKeys.
        for (AdKeyInfo key : groupInfo.adInfos) {
            adKeys.add(key.key);
            createLoader(key, name);
            setKeyStatus(key.key, false);
        }
    }

    /**
     * Schedules a one-shot check after timeoutMs. If the group has neither loaded nor failed on
     * every key by then, each key's loader is told it failed with "Group Time Out".
     */
    public final void startTimeout() {
        if (timeoutMs <= 0) return;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                AdLogger.log("AdGroup[" + groupName + "][" + groupInfo.id + "]: TimeoutCheck() isLoaded:" + isLoaded()
                        + " isAllLoadError" + isAllKeysFailed());
                // Skipping the forced failures once all keys failed avoids a second round of fail
                // callbacks.
                if (!groupLoaded && !isAllKeysFailed()) {
                    for (AdKeyInfo info : groupInfo.adInfos) {
                        IAdLoader adLoader = getLoader(info.key);
                        ((IAdListener) adLoader).OnAdFail(info.key, "Group Time Out");
                    }
                }
                // Marks the group done even on timeout, so a late OnAdLoad is stored but no longer
                // forwarded.
                groupLoaded = true;
                timeoutTimer = null;
            }
        };
        //取消之前的计时器
        cancelTimeout();
        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is needed each time.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(task, this.timeoutMs);
    }

    public final void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public static AdGroupInfo getGroupInfo(AdGroup group) {
        return group.groupInfo;
    }

    public boolean isGroupId(String key) {
        return groupInfo.id.equals(key);
    }

    /**
     * Matches by substring of the configured key, e.g. configured "unit_abc_1" contains "abc", so
     * hasKey("abc") is true.
     */
    public boolean hasKey(String key) {
        for (AdKeyInfo keyInfo : groupInfo.adInfos) {
            if (keyInfo.key.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the type of the first configured key containing the argument, or NONE when none
     * does.
     */
    public final TpAdType getAdType(String key) {
        for (AdKeyInfo keyInfo : groupInfo.adInfos) {
            if (keyInfo.key.contains(key)) {
                return keyInfo.type;
            }
        }
        return TpAdType.NONE;
    }

    public static boolean isGroupLoaded(AdGroup adGroup) {
        return adGroup.groupLoaded;
    }

    public static void setGroupLoaded(AdGroup adGroup, boolean state) {
        adGroup.groupLoaded = state;
    }

    /**
     * True when no entry is false, including when the map is empty; the loop stops at the first
     * false entry.
     */
    public boolean isAllKeysFailed() {
        boolean isAllFail = true;
        for (Map.Entry<String, Boolean> entry : this.keyFailed.entrySet()) {
            isAllFail = isAllFail & entry.getValue();
            if (entry.getValue() == false) break;
        }
        return isAllFail;
    }

    /**
     * Clearing first drops any entries stored under keys that are no longer configured before all
     * configured keys are set back to not failed.
     */
    public void resetKeyStatus() {
        if (this.keyFailed != null) {
            this.keyFailed.clear();
        }
        for (AdKeyInfo keyInfo : groupInfo.adInfos) {
            setKeyStatus(keyInfo.key, false);
        }
    }

    /**
     * Picks the highest price among the loaded ads (PriceComparator) and returns the loaded ad
     * whose adUnitId is that price's key. Returns null when no ad matches.
     */
    public ThirdAdReportInfo findWinningAd() {
        // With no loaded ads the second loop never runs and the result is null.
        ArrayList<PriceInfo> infos = new ArrayList<>();
        for (Map.Entry<String, ThirdAdReportInfo> entry : loadedAds.entrySet()) {
            infos.add(entry.getValue().priceInfo);
        }
        // The returned key is compared against each ad's adUnitId, not against the loadedAds map
        // key.
        String adUnitHash = PriceComparator.topKey(infos);
        for (Map.Entry<String, ThirdAdReportInfo> entry : loadedAds.entrySet()) {
            if (entry.getValue().adUnitId.equals(adUnitHash)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public double getPrice() {
        return groupInfo.price;
    }


    public PriceInfo getWinningPrice() {
        ThirdAdReportInfo winning = findWinningAd();
        if (winning != null)
            return winning.priceInfo;
        else
            return null;
    }

    /**
     * Closes only the first loaded loader met in HashMap order.
     */
    public void Close(Activity activity) {
        for (IAdLoader loader : this.loaders.values()) {
            if (loader.isLoaded()) {
                loader.Close(activity);
                break;
            }
        }
    }

    /**
     * Shows through the first loaded loader whose key contains the winning ad's adUnitId; nothing
     * happens when no ad has loaded.
     */
    public void Show(Activity activity, ViewGroup view) {
        ThirdAdReportInfo winning = findWinningAd();
        if (winning == null) return;
        for (Map.Entry<String, IAdLoader> entry : loaders.entrySet()) {
            IAdLoader loader = entry.getValue();
            String key = entry.getKey();
            if (loader.isLoaded() && key.contains(winning.adUnitId)) {
                logAdEvent("Call Show", winning.adUnitId, winning, null);
                loader.Show(activity, view);
                return;
            }
        }
    }

    /**
     * True only when a winning ad exists and at least one loader reports loaded, which need not be
     * the winner's loader.
     */
    public boolean isLoaded() {
        boolean isLoaded = false;
        ThirdAdReportInfo win = findWinningAd();
        for (IAdLoader item : this.loaders.values()) {
            if (item.isLoaded()) {
                if (win != null) {
                    isLoaded = true;
                }
                break;
            }
        }
        return isLoaded;
    }

    public boolean isAdShowing() {
        boolean isAdShowing = false;
        for (IAdLoader item : this.loaders.values()) {
            if (item.IsAdShowing()) {
                isAdShowing = true;
                break;
            }
        }
        return isAdShowing;
    }

    /**
     * Starts a new cycle: clears the loaded and fail flags and marks every key not failed. It then
     * loads each key except those already loaded with a cached report, and finally starts the
     * timeout.
     */
    public void load(Activity activity, String placement, ViewGroup view) {
        groupLoaded = false;
        failReported = false;
        resetKeyStatus();

        for (String key : this.adKeys) {
            IAdLoader loader = getLoader(key);
            ThirdAdReportInfo thirdAdReportInfo = null;
            for (Map.Entry<String, ThirdAdReportInfo> entry : loadedAds.entrySet()) {
                // A cached report belongs to this key when the configured key contains the
                // report's map key.
                if (key.contains(entry.getKey())) {
                    thirdAdReportInfo = entry.getValue();
                    break;
                }
            }

            // Both conditions are needed: a loaded loader without a cached report, e.g. after
            // OnAdClose, is loaded again.
            if (loader.isLoaded() && thirdAdReportInfo != null) {
                continue;
            }

            loader.Load(activity, placement, view);
        }
        // Started after all Load calls, so a callback that arrives during them cannot be followed
        // by a timer started later.
        startTimeout();
    }

    public final void logEvent(String logType, String adKey, ThirdAdReportInfo thirdAdReportInfo) {
        logAdEvent(logType, adKey, thirdAdReportInfo, null);
    }

    /**
     * Builds one multi-line log entry; report details are added only when a report is given, and
     * the error only when it is non-empty.
     */
    public final void logAdEvent(String logType, String adKey, ThirdAdReportInfo thirdAdReportInfo, String error) {
        String msg = "AdGroup[" + groupName + "][" + placement + "][" + groupInfo.id + "]: "
                + logType + " called with: \ntype = [" + getAdType(adKey) + "] \nkey = ["
                + adKey + "] ";
        if (thirdAdReportInfo != null) {
            msg += "\nmediation = [" + thirdAdReportInfo.mediation + "]\nnetworkName = [" +
                    thirdAdReportInfo.networkName + "]\nnetwork_firm_id = [" +
                    thirdAdReportInfo.network_firm_id + "]\nnetworkplacement = [" + thirdAdReportInfo.networkplacement
                    + "]\ncpm = [" + StringUtils.format(thirdAdReportInfo.cpm) + "]";
        }
        if (!StringUtils.isEmpty(error)) {
            msg += "\nerror = [" + error + "]";
        }

        AdLogger.log(msg);

    }

    @Override
    public void OnAdGroupLoadStart(String adKey) {
        // Every callback first drops keys not configured in this group, then reports to the outer
        // listener with the group id in place of the key.
        if (!hasKey(adKey)) return;
        logEvent("OnAdGroupLoadStart", adKey, null);
        listener.OnAdGroupLoadStart(groupInfo.id);
    }

    @Override
    public void OnAdLoad(String adKey, ThirdAdReportInfo thirdAdInfo) {
        if (!hasKey(adKey)) return;
        // Stored before the groupLoaded check, so later loads in the same cycle still compete in
        // findWinningAd.
        loadedAds.put(adKey, thirdAdInfo);
        logEvent("OnAdLoad", adKey, thirdAdInfo);
        // Any successful key stops the group timeout.
        cancelTimeout();
        if (!groupLoaded) {
            listener.OnAdLoad(groupInfo.id, thirdAdInfo);
            groupLoaded = true;
        }
    }

    @Override
    public void OnAdImpression(String adKey, ThirdAdReportInfo adInfo) {
        if (!hasKey(adKey)) return;
        // Impressions feed the inherited fusing counters (price and cap count) before the per-type
        // show count is raised.
        addPrice(adInfo.cpm);
        incrementCapCount();
        AppDataMgr.AddAdShowCnt(getAdType(adKey).name());
        logEvent("OnAdImpression", adKey, adInfo);
        listener.OnAdImpression(groupInfo.id, adInfo);
    }

    @Override
    public void OnAdImpressionFaild(String adKey, ThirdAdReportInfo adInfo, String msg) {
        if (!hasKey(adKey)) return;
        logAdEvent("OnAdImpressionFaild", adKey, adInfo, msg);
        listener.OnAdImpressionFaild(groupInfo.id, adInfo, msg);
    }

    @Override
    public void OnAdClose(String adKey, ThirdAdReportInfo thirdAdReportInfo, boolean isUserEarnedReward) {
        if (!hasKey(adKey)) return;
        // Dropping the report lets the next load() reload this key instead of skipping it.
        if (loadedAds.containsKey(adKey)) {
            loadedAds.remove(adKey);
        }
        startTime = System.currentTimeMillis();
        logEvent("OnAdClose", adKey, thirdAdReportInfo);
        listener.OnAdClose(groupInfo.id, thirdAdReportInfo, isUserEarnedReward);
    }

    @Override
    public void OnReward(String adKey, ThirdAdReportInfo thirdAdReportInfo) {
        if (!hasKey(adKey)) return;
        logEvent("OnReward", adKey, thirdAdReportInfo);
        listener.OnReward(groupInfo.id, thirdAdReportInfo);
    }

    @Override
    public void OnAdFail(String adKey, String s) {
        if (!hasKey(adKey)) return;
        logAdEvent("OnAdFail", adKey, null, s);
        // The failure is recorded under the full configured key found by findKeyContaining.
        setKeyStatus(adKey, true);

        // 所有key都加载失败后才通知一次失败
        if (isAllKeysFailed() && !failReported) {
            listener.OnAdFail(groupInfo.id, s);
            failReported = true;
        }
        // The timer is cancelled on any single key failure, so the remaining keys are no longer
        // bounded by the group timeout.
        cancelTimeout();
    }

    @Override
    public void OnAdClick(String adKey, ThirdAdReportInfo thirdAdReportInfo) {
        if (!hasKey(adKey)) return;
        incrementClickCount();
        logEvent("OnAdClick", adKey, thirdAdReportInfo);
        listener.OnAdClick(groupInfo.id, thirdAdReportInfo);
    }

    /**
     * An argument contained in no configured key is stored under the empty-string entry, which
     * then also counts in isAllKeysFailed.
     */
    public final void setKeyStatus(String key, boolean status) {
        this.keyFailed.put(findKeyContaining(key), status);
    }

    public final String findKeyContaining(String key) {
        for (AdKeyInfo info : groupInfo.adInfos) {
            if (info.key.contains(key)) {
                return info.key;
            }
        }
        return "";
    }


    /**
     * Each loader gets this group as its listener, which is how key callbacks reach the methods
     * above.
     */
    public final void createLoader(AdKeyInfo info, String groupName) {
        if (!this.loaders.containsKey(info.key)) {
            loaders.put(info.key, new KeyedAdLoader(info.key, groupName, info.type, this));
        }
    }

    public IAdLoader getLoader(String key) {
        return this.loaders.get(key);
    }
}
