/*
 * Coordinates several ad group managers that compete for one placement group, one per key of the
 * remote config entry. The constructor builds an AdGroupMediator per key; SetListener then makes
 * this object the listener of every child, so child callbacks come back here, get logged and,
 * after filtering, reach the outer listener. Load resets the per-round flags and failure map, then
 * starts every child with the highest winning price any child currently holds. Show displays the
 * loaded child whose group holds that top key. Failure is reported outward only once every key has
 * failed in the current round.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import t.sdk.api.ITpAdListener;
import t.sdk.api.PriceInfo;
import t.sdk.api.RemoteInfo;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.logic.group.IGroupMgr;
import t.sdk.tp.logic.model.AdGroupInfo;

public class AdGroupManager implements IGroupMgr, ITpAdListener {

    public HashMap<String, IGroupMgr> groups;
    public String groupId;
    public ITpAdListener listener;
    /**
     * Per-key failure flags for the current Load round, keyed like groups.
     */
    public HashMap<String, Boolean> mapFailed = new HashMap<>();
    /**
     * Guards that let only the first load-start and the first load callback of each round through;
     * Load clears both.
     */
    public boolean adGroupLoadStarted, adLoaded;

    /**
     * Only the entry's value map is used; its key is ignored in favour of the groupId argument.
     * Each RemoteInfo's adGroupKeys list is sorted in place before it is handed to the mediator
     * together with that key's fusing info.
     */
    public AdGroupManager(String groupId, Map.Entry<String, Map<String, RemoteInfo>> entry) {
        this.groupId = groupId;
        Map<String, RemoteInfo> map = entry.getValue();
        this.groups = new HashMap<>();
        for (Map.Entry<String, RemoteInfo> item : map.entrySet()) {
            String key = item.getKey();
            RemoteInfo remoteInfo = item.getValue();
            ArrayList<AdGroupInfo> list = remoteInfo.adGroupKeys;
            Collections.sort(list, (t0, t1) -> comparePrice(t0, t1));
            groups.put(key, new AdGroupMediator(key, groupId, list, remoteInfo, RemoteConfigManager.getConfig().GetFusingInfo(key)));
        }
    }

    // Orders groups by descending price
    public static int comparePrice(AdGroupInfo t0, AdGroupInfo t1) {
        // Scales the difference so small gaps survive the int cast: prices 1.5 and 1.2 give (1.2 -
        // 1.5) * 100000 = -30000, so the 1.5 group sorts first; gaps below 0.00001 truncate to 0
        // and compare equal.
        return (int) ((t1.price - t0.price) * 100000.0);
    }

    private void setFailed(String type, boolean isFailed) {
        mapFailed.put(type, isFailed);
    }

    @Override
    public void Close(Activity activity) {
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                group.Close(activity);
            }
        }
    }

    @Override
    public boolean isAdShowing() {
        // Always false at this level; showing state is not tracked here.
        return false;
    }

    @Override
    public AdGroup GetLoadedMVP() {
        // This manager holds no single loaded group of its own; getTopPrice and Show look inside
        // the children instead.
        return null;
    }

    @Override
    public void Load(Activity activity, ViewGroup adViewContainer, String placementID, PriceInfo showPrice) {

        // Gathers the winning price of each child that has a loaded group with a price; children
        // without one add nothing.
        ArrayList<PriceInfo> priceInfos = new ArrayList<>();
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                AdGroup adGroup = group.GetLoadedMVP();
                if (adGroup != null) {
                    PriceInfo priceInfo = adGroup.getWinningPrice();
                    if (priceInfo != null) {
                        priceInfos.add(priceInfo);
                    }
                }
            }
        }
        String key = PriceComparator.topKey(priceInfos);
        // Stays null when no collected price carries the top key, for example when no child has
        // anything loaded, and null is then passed to every child.
        PriceInfo topPrice = null;
        for (PriceInfo priceInfo : priceInfos) {
            if (priceInfo.key.equals(key)) {
                topPrice = priceInfo;
                break;
            }
        }
        // Flags and failure map are reset before any child starts loading, so callbacks fired
        // during this round are counted against fresh state.
        adLoaded = false;
        adGroupLoadStarted = false;
        resetFailed();
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                group.Load(activity, adViewContainer, placementID, topPrice);
            }
        }
    }

    @Override
    public void OnAdClick(String s, String s1, String s2) {
        logEvent("OnAdClick", s1, s2, null);
        if (null != listener) {
            listener.OnAdClick(s, s1, s2);
        }
    }

    @Override
    public void OnAdClose(String s, String s1, String s2, boolean b) {
        logEvent("OnAdClose", s1, s2, null);
        if (null != listener) {
            listener.OnAdClose(s, s1, s2, b);
        }
    }

    @Override
    public void OnAdFail(String s, String s1, String s2) {
        // s1 is the group id and s the child key; failures for any other group id are ignored.
        if (s1.equals(groupId)) {
            logEvent("OnAdFail", s, null, s2);
            // Only report failure once every group has failed
            setFailed(s, true);
            // With keys A and B, A failing leaves B false and nothing is reported; B failing next
            // makes every flag true and the outer listener is told. Before the first Load the map
            // holds only failed keys, so any failure reports at once.
            if (isAllFailed()) {
                logEvent("OnAdFailAll", s, null, s2);
                listener.OnAdFail(s, s1, s2);
            }
        }
    }

    @Override
    public void OnAdGroupLoadStart(String s, String s1) {

        // Only the first load start of a round is forwarded, with a null s1 replaced by an empty
        // string.
        if (!adGroupLoadStarted) {
            if (s1 == null) {
                s1 = "";
            }
            logEvent("OnAdGroupLoadStart", s, null, null);
            if (null != listener) {
                listener.OnAdGroupLoadStart(s, s1);
            }
            adGroupLoadStarted = true;
        }
    }

    @Override
    public void OnAdImpression(String s, String s1, String s2) {
        logEvent("OnAdImpression", s1, s2, null);
        if (null != listener) {
            listener.OnAdImpression(s, s1, s2);
        }
    }

    @Override
    public void OnAdImpressionFaild(String s, String s1, String s2, String s3) {
        logEvent("OnAdImpressionFaild", s1, s2, null);
        if (null != listener) {
            listener.OnAdImpressionFaild(s, s1, s2, s3);
        }
    }

    @Override
    public void OnAdLoad(String s, String s1, String s2) {
        // Only the first load of a round is forwarded, even when several children load.
        if (!adLoaded) {
            logEvent("OnAdLoad", s1, s2, null);
            if (null != listener) {
                listener.OnAdLoad(s, s1, s2);
            }
            adLoaded = true;
        }
    }

    @Override
    public void SetListener(ITpAdListener listener) {
        // The outer listener is stored here while each child gets this manager as its listener, so
        // every child event passes through the filtering methods above; call this before Load.
        this.listener = listener;
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                group.SetListener(this);
            }
        }
    }

    @Override
    public void Show(Activity activity, ViewGroup adViewContainer) {

        ArrayList<PriceInfo> priceInfos = new ArrayList<>();

        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                AdGroup adGroup = group.GetLoadedMVP();
                if (adGroup != null) {
                    PriceInfo priceInfo = adGroup.getWinningPrice();
                    if (priceInfo != null) {
                        priceInfos.add(priceInfo);
                    }
                }
            }
        }
        // Same top-key selection as Load; the winner is the first child whose loaded group reports
        // hasKey for that key.
        String key = PriceComparator.topKey(priceInfos);
        AdGroup adGroup = null;
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null == group) {
                continue;
            }
            AdGroup temp = group.GetLoadedMVP();
            if (temp != null && temp.hasKey(key)) {
                adGroup = temp;
                break;
            }
        }
        // Nothing is shown when no child holds the top key; the attempt is only logged.
        if (adGroup == null) {
            logEvent("Call Show Faild adGroup is null", null, null, null);
            return;
        }
        logEvent("Call Show", adGroup.groupName, null, null);
        adGroup.Show(activity, adViewContainer);
    }

    public PriceInfo getTopPrice() {
        ArrayList<PriceInfo> priceInfos = new ArrayList<>();

        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                AdGroup adGroup = group.GetLoadedMVP();
                if (adGroup != null) {
                    PriceInfo priceInfo = adGroup.getWinningPrice();
                    if (priceInfo != null) {
                        priceInfos.add(priceInfo);
                    }
                }
            }
        }
        // Returns the PriceInfo carrying the top key, or null when no collected price matches it.
        String key = PriceComparator.topKey(priceInfos);
        for (PriceInfo priceInfo : priceInfos) {
            if (priceInfo.key.equals(key)) {
                return priceInfo;
            }
        }
        return null;
    }

    public final void logEvent(String event, String type, String adInfo, String error) {
        String message = "AdLogicGroup[" + groupId + "]: " + event;
        // Each part is appended only when its string is non-empty; adInfo is parsed as JSON into
        // ThirdAdReportInfo so its format, mediation, network and cpm fields can be logged.
        if (!StringUtils.isEmpty(type)) {
            message += "\nkey = [" + type + "] ";
        }
        if (!StringUtils.isEmpty(adInfo)) {
            ThirdAdReportInfo adInfoObj = GsonUtils.fromJson(adInfo, ThirdAdReportInfo.class);
            message += "\ntype = [" + adInfoObj.adFormat + "] "
                    + "\nmediation = [" + adInfoObj.mediation + "]"
                    + "\nnetworkName = [" + adInfoObj.networkName + "]"
                    + "\nnetwork_firm_id = [" + adInfoObj.network_firm_id + "]"
                    + "\nnetworkplacement = [" + adInfoObj.networkplacement + "]"
                    + "\ncpm = [" + StringUtils.format(adInfoObj.cpm) + "]";
        }
        if (!StringUtils.isEmpty(error)) {
            message += "\nerror = [" + error + "]";
        }
        AdLogger.log(message);
    }

    /**
     * Logs one line per non-null child as key=price, writing none when the child has no loaded
     * group or no winning price.
     */
    public void logPrices() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                AdGroup adGroup = group.GetLoadedMVP();
                if (adGroup != null) {
                    PriceInfo priceInfo = adGroup.getWinningPrice();
                    if (priceInfo != null) {
                        builder.append("\n").append(item.getKey()).append("=").append(StringUtils.format(priceInfo.price));
                    } else {
                        builder.append("\n").append(item.getKey()).append("=none");
                    }
                } else {
                    builder.append("\n").append(item.getKey()).append("=none");
                }
            }
        }
        AdLogger.log("AdGroup[" + this.groupId + "] GroupPrice\n" + builder);
    }

    @Override
    public boolean isLoaded() {
        // True as soon as any child reports loaded; false when there are no children.
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            IGroupMgr group = item.getValue();
            if (null != group) {
                if (group.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void OnReward(String s, String s1, String s2) {
        logEvent("OnReward", s1, s2, null);
        if (null != listener) {
            listener.OnReward(s, s1, s2);
        }
    }

    /**
     * True only when no flag is false, which includes an empty map.
     */
    public boolean isAllFailed() {
        for (Boolean value : mapFailed.values()) {
            if (!value) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every key of groups is set back to false, so a key that has not failed in this round blocks
     * the all-failed report.
     */
    public void resetFailed() {
        if (mapFailed != null) {
            mapFailed.clear();
        }
        for (Map.Entry<String, IGroupMgr> item : groups.entrySet()) {
            setFailed(item.getKey(), false);
        }
    }
}
