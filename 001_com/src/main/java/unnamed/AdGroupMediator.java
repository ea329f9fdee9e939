/*
 * Runs a sequential ad waterfall for one named group. The constructor builds one AdGroup node per
 * AdGroupInfo in config order, Load starts a run at index 0, and tryLoadNext asks one node at a
 * time to load. Nodes report back through the IAdListener callbacks: OnAdFail moves curAdIndex on,
 * and a forwarded OnAdLoad ends the run. Each callback is logged and passed on to the
 * ITpAdListener from SetListener, if one is set, under the group name. New runs are gated by
 * groupLoading, lastLoadTime and the inherited fusing check, while activity, container and
 * loadParam carry the load arguments from one step of a run to the next.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import t.sdk.api.ITpAdListener;
import t.sdk.api.PriceInfo;
import t.sdk.api.RemoteInfo;
import t.sdk.api.ThirdAdReportInfo;
import t.sdk.tp.ad.IAdListener;
import t.sdk.tp.logic.group.IGroupMgr;
import t.sdk.tp.logic.model.AdGroupInfo;
import t.sdk.tp.logic.model.FusingInfo;

/**
 * Runs a waterfall over its AdGroup nodes: one node loads at a time, and each failure moves on to the
 * next node in config order.
 */
public class AdGroupMediator extends FusingGroup implements IGroupMgr, IAdListener {

    /**
     * Nodes in config order; groupKeys holds each node's id at the same index, so curAdIndex
     * addresses both lists.
     */
    public final ArrayList groups;
    public ArrayList groupKeys;
    public ITpAdListener listener;
    public String adType;
    /**
     * Index into groupKeys of the node now loading; set to 0 by each started Load and raised by
     * OnAdFail. Once it reaches groupKeys.size(), tryLoadNext fails the whole group.
     */
    public int curAdIndex;
    public String groupName;
    /**
     * Keys whose failure carried "Group Time Out"; cleared at each new run. A late OnAdLoad from
     * one of these is only logged.
     */
    public ArrayList timedOutKeys;
    /**
     * Price floor for the run: tryLoadNext ends the waterfall at a node whose getPrice() is below
     * it, and null counts as 0.0.
     */
    public PriceInfo stopPrice;
    /**
     * True from a started Load until a forwarded load success, a whole-group failure or the
     * delayed reset after a refused Load.
     */
    public boolean groupLoading;
    /**
     * Milliseconds; both the least gap between started runs and the delay before a refused Load
     * clears groupLoading.
     */
    public int loadTimeLimit;
    public long lastLoadTime;
    public RemoteInfo remoteInfo;
    /**
     * Load arguments of the current run, kept because OnAdFail must resume the waterfall but its
     * callback carries no arguments.
     */
    public Activity activity;
    public String loadParam;
    public ViewGroup container;

    public AdGroupMediator(String groupName, String adtype, ArrayList groupData, RemoteInfo remoteinfo, FusingInfo FusingData) {
        // The fusing key joins type and name, so type "A" and group "G" give "AG".
        super(FusingData, adtype, adtype + groupName);
        this.timedOutKeys = new ArrayList();
        this.stopPrice = null;
        this.groupLoading = false;
        this.loadTimeLimit = 1000;
        this.adType = adtype;
        this.groups = new ArrayList();
        this.groupKeys = new ArrayList();
        Iterator infoIterator = groupData.iterator();

        while(infoIterator.hasNext()) {
            AdGroupInfo info = (AdGroupInfo)infoIterator.next();
            // Each node gets its own fusing settings, looked up by its id, separate from the
            // group's FusingData.
            FusingInfo Fusing = RemoteConfigManager.getConfig().GetFusingInfo(info.id);
            // Passes this mediator and the remote LoadTimeout into every node.
            this.groups.add(new AdGroup(groupName, adtype, info, Fusing, this, remoteinfo.LoadTimeout));
            this.groupKeys.add(info.id);
        }

        this.resetLoadTime();
        this.groupName = groupName;
        this.remoteInfo = remoteinfo;
        this.log("InitAdGroup");
    }

    /**
     * Builds one multi-line log entry; the key, ad info and error sections are added only when
     * present, so all-null arguments give just the header line.
     */
    private void report(String function, String key, ThirdAdReportInfo report, String error) {
        String msg = "AdGroup[" + this.adType + "][" + this.groupName + "]: " + function;
        if (!StringUtils.isEmpty(key)) {
            msg = msg + "\nkey = [" + key + "] ";
        }

        if (report != null) {
            msg = msg + "\ntype = [" + report.adFormat + "] \n" + "mediation" + " = [" + report.mediation + "]" + "\nnetworkName = [" + report.networkName + "]" + "\nnetwork_firm_id = [" + report.network_firm_id + "]" + "\nnetworkplacement = [" + report.networkplacement + "]" + "\ncpm = [" + StringUtils.format(report.cpm) + "]";
        }

        if (!StringUtils.isEmpty(error)) {
            msg = msg + "\nerror = [" + error + "]";
        }

        AdLogger.log(msg);
    }

    private void resetLoadTime() {
        // Integer.MAX_VALUE is 2147483647, far below System.currentTimeMillis(), so the first Load
        // sees a large positive timeDt and passes the loadTimeLimit check.
        this.lastLoadTime = Integer.MAX_VALUE;
    }

    @Override
    public void Close(Activity act) {
        this.log("Close()");
        Iterator groupIterator = this.groups.iterator();

        // Only nodes currently showing are closed; the rest are left as they are.
        while(groupIterator.hasNext()) {
            AdGroup group = (AdGroup)groupIterator.next();
            if (group.isAdShowing()) {
                group.Close(act);
            }
        }

    }

    /**
     * Picks the highest of the winning prices of every loaded node (PriceComparator), then
     * returns the first node holding that price's key. Returns null when no node matches.
     */
    @Override
    public AdGroup GetLoadedMVP() {
        ArrayList list = new ArrayList();
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            AdGroup adGroup = (AdGroup)groupIterator.next();
            if (adGroup.isLoaded()) {
                PriceInfo priceInfo = adGroup.getWinningPrice();
                if (priceInfo != null) {
                    list.add(priceInfo);
                }
            }
        }

        String mvpLevel = PriceComparator.topKey(list);
        Iterator matchIterator = this.groups.iterator();

        while(matchIterator.hasNext()) {
            AdGroup group = (AdGroup)matchIterator.next();
            if (group.hasKey(mvpLevel)) {
                return group;
            }
        }

        return null;
    }

    @Override
    public void Load(Activity activity, ViewGroup rootView, String adUnitId, PriceInfo stopPrice) {
        // stopPrice and activity are stored even when the call is refused below.
        this.stopPrice = stopPrice;
        this.activity = activity;
        if (this.groupLoading) {
            // A Load during an active run is refused and schedules resetGroupLoading on the UI
            // thread after loadTimeLimit ms, so a run that never reports back cannot hold the
            // group; each refused call schedules its own reset.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                this.resetGroupLoading();
            }, (long)this.loadTimeLimit);
            this.log("Load() cancel by isGroupLoading");
            if (this.listener != null) {
                this.listener.OnAdFail(this.groupName, this.adType, "cancel by isGroupLoading");
            }

        } else if (this.isFusing()) {
            this.log("Load() cancel by fusing");
            if (this.listener != null) {
                this.listener.OnAdFail(this.groupName, this.adType, "Load() cancel by fusing");
            }

        } else {
            long timeDt = System.currentTimeMillis() - this.lastLoadTime;
            this.log("Load() timeDt:" + timeDt);
            // Example: with loadTimeLimit 1000, a Load 400 ms after the last started run gives
            // timeDt 400 and is refused; at 1000 ms or more it starts.
            if ((long)this.loadTimeLimit <= timeDt) {
                this.groupLoading = true;
                this.lastLoadTime = System.currentTimeMillis();
                // Each run restarts at the first node and forgets earlier timeouts.
                this.curAdIndex = 0;
                this.timedOutKeys.clear();
                if (this.listener != null) {
                    this.listener.OnAdGroupLoadStart(this.groupName, "");
                }

                this.log("Load Group Start: after " + timeDt + " StopPrice:" + String.format(Locale.CHINA, "%f%n", this.stopPrice != null ? this.stopPrice.price : 0.0D));
                // The isEmpty guard keeps the log from indexing an empty list; with no nodes
                // tryLoadNext fails the group at once.
                this.log("Load() Next called with: key = [" + (this.groupKeys.isEmpty() ? "" : (String)this.groupKeys.get(this.curAdIndex)) + "] group = [" + this.curAdIndex + "]");
                this.tryLoadNext(activity, this.curAdIndex, rootView, adUnitId);
            } else {
                this.log("Load() cancel by loadTimeLimit:" + timeDt);
                if (this.listener != null) {
                    this.listener.OnAdFail(this.groupName, this.adType, "cancel by loadTimeLimit" + timeDt);
                }

            }
        }
    }

    @Override
    public void OnAdClick(String key, ThirdAdReportInfo adinfo) {
        this.report("OnAdClick", key, adinfo, (String)null);
        if (adinfo != null) {
            adinfo.adnode_name = key;
            adinfo.adgroup_name = this.groupName;
        }

        // Counted in the inherited click count before forwarding.
        this.incrementClickCount();
        if (this.listener != null) {
            this.listener.OnAdClick(this.groupName, key, adinfo != null ? adinfo.toString() : "");
        }

    }

    @Override
    public void OnAdClose(String key, ThirdAdReportInfo adinfo, boolean completeView) {
        this.report("OnAdClose", key, adinfo, (String)null);
        if (adinfo != null) {
            adinfo.adnode_name = key;
            adinfo.adgroup_name = this.groupName;
        }

        // Stores the close time in the inherited startTime field.
        this.startTime = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.OnAdClose(this.groupName, key, adinfo != null ? adinfo.toString() : "", completeView);
        }

    }

    @Override
    public void OnAdFail(String key, String error) {
        // A key not in groupKeys gives -1, which never equals curAdIndex, so it is reported but
        // does not move the waterfall.
        int group = this.groupKeys.indexOf(key);
        this.report("called with: key = [" + key + "] group = [" + group + "]", key, (ThirdAdReportInfo)null, error);
        // A timeout is recorded once per key, so a load that later arrives for that key is not
        // passed on.
        if (error.contains("Group Time Out") && !this.timedOutKeys.contains(key)) {
            this.timedOutKeys.add(key);
            this.report("called with: key = [" + key + "] group = [" + group + "]", key, (ThirdAdReportInfo)null, "call after timeout");
        }

        if (this.listener != null) {
            this.listener.OnAdFail(this.groupName, key, error);
        }

        // Every failure of the node now loading, including fused or missing nodes, moves the
        // waterfall one node on. This recurses through tryLoadNext up to once per node.
        if (group != this.curAdIndex) {
            return;
        }

        // Example with keys [a, b, c] and no stop price: a fails, index 1 loads b; b fails, index
        // 2 loads c; c fails, index 3 is not below size 3, so tryLoadNext fails the whole group.
        ++this.curAdIndex;
        // Uses the container and loadParam saved by loadGroup for the previous node.
        this.tryLoadNext(this.activity, this.curAdIndex, this.container, this.loadParam);
    }

    @Override
    public void OnAdGroupLoadStart(String key) {
        int group = this.groupKeys.indexOf(key);
        // Only logs and forwards; curAdIndex and groupLoading are unchanged.
        this.log("OnAdGroupLoadStart() called with: key = [" + key + "] curAdIndex = [" + group + "]");
        if (this.listener != null) {
            this.listener.OnAdGroupLoadStart(this.groupName, key);
        }

    }

    @Override
    public void OnAdImpression(String key, ThirdAdReportInfo adinfo) {
        this.report("OnAdImpression", key, adinfo, (String)null);
        if (adinfo != null) {
            adinfo.adnode_name = key;
            adinfo.adgroup_name = this.groupName;
        }

        if (adinfo != null) {
            // The impression's cpm goes to the inherited price record, and every impression, with
            // or without adinfo, raises the inherited cap count.
            this.addPrice(adinfo.cpm);
        }
        this.incrementCapCount();
        if (this.listener != null) {
            this.listener.OnAdImpression(this.groupName, key, adinfo != null ? adinfo.toString() : "");
        }

    }

    @Override
    public void OnAdImpressionFaild(String key, ThirdAdReportInfo adinfo, String error) {
        this.report("OnAdImpressionFaild", key, adinfo, error);
        if (adinfo != null) {
            adinfo.adnode_name = key;
            adinfo.adgroup_name = this.groupName;
        }

        if (this.listener != null) {
            this.listener.OnAdImpressionFaild(this.groupName, key, adinfo != null ? adinfo.toString() : "", error);
        }

    }

    @Override
    public void OnAdLoad(String key, ThirdAdReportInfo adinfo) {
        this.report("OnAdLoad()", key, adinfo, (String)null);
        // A success from a key that already timed out is logged only: the listener is not told and
        // groupLoading stays as it is.
        if (this.timedOutKeys.contains(key)) {
            this.report("OnAdLoad()", key, adinfo, "Success but Timeout");
        } else {
            if (adinfo != null) {
                adinfo.adnode_name = key;
                adinfo.adgroup_name = this.groupName;
            }

            if (this.listener != null) {
                this.listener.OnAdLoad(this.groupName, key, adinfo != null ? adinfo.toString() : "");
            }

            // A forwarded success ends the run, so the next Load can start once loadTimeLimit has
            // passed.
            this.groupLoading = false;
        }
    }

    @Override
    public void OnReward(String key, ThirdAdReportInfo adinfo) {
        // Unlike the other ad callbacks, adinfo is forwarded without the node and group names set
        // on it.
        this.report("OnReward", key, adinfo, (String)null);
        if (this.listener != null) {
            this.listener.OnReward(this.groupName, key, adinfo != null ? adinfo.toString() : "");
        }
    }

    @Override
    public void SetListener(ITpAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void Show(Activity act, ViewGroup rootView) {
        this.log("Show()");
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            AdGroup grp = (AdGroup)groupIterator.next();
            // Shows the first loaded node in config order, which need not be the one GetLoadedMVP
            // would pick.
            if (grp.isLoaded()) {
                grp.Show(act, rootView);
                return;
            }
        }

    }

    @Override
    public boolean isAdShowing() {
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            AdGroup grp = (AdGroup)groupIterator.next();
            if (grp.isAdShowing()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isLoaded() {
        // True if any node is loaded, whatever its place in the waterfall.
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            AdGroup grp = (AdGroup)groupIterator.next();
            if (grp.isLoaded()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Linear scan by isGroupId; returns the first match or null.
     */
    public final AdGroup findGroup(String group) {
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            AdGroup grp = (AdGroup)groupIterator.next();
            if (grp.isGroupId(group)) {
                return grp;
            }
        }

        return null;
    }

    /**
     * Tries the node at index group. Past the end, or with the node's price below stopPrice, it
     * ends the run with a whole-group failure; otherwise it reports an already loaded node
     * straight to OnAdLoad, or hands a fusing or unloadable node to OnAdFail, which calls back
     * here with the next index.
     */
    public final void tryLoadNext(Activity activity, int group, ViewGroup rootView, String adUnitId) {
        boolean error = true;
        if (group < this.groupKeys.size()) {
            String key = (String)this.groupKeys.get(group);
            this.log("TryLoadNext() called with: key = [" + key + "] group = [" + group + "]");
            AdGroup adGroup = this.findGroup(key);
            // Example: stopPrice 0.5 and node price 0.3 give skip true, so error stays true and
            // later nodes are not tried.
            boolean skip = adGroup.getPrice() < (this.stopPrice == null ? 0.0D : this.stopPrice.price);
            if (!skip) {
                error = false;
                // An already loaded node is reused without a new load request.
                if (this.isKeyLoaded(key)) {
                    this.log("TryLoadNext() Check IsLoaded called with: key = [" + key + "] group = [" + group + "]");
                    this.OnAdLoad(key, adGroup.findWinningAd());
                    return;
                }

                if (adGroup.isFusing()) {
                    this.OnAdFail(key, "load error by fusing");
                    return;
                }

                // After a successful hand-off the run waits for the node's callback; error is
                // false, so nothing more happens here.
                if (!this.loadGroup(activity, key, rootView, adUnitId)) {
                    this.OnAdFail(key, "load error key:{key}");
                    return;
                }
            }
        }

        if (error) {
            this.log("Load whole group failed!!");
            if (this.listener != null) {
                this.listener.OnAdFail(this.groupName, this.adType, "Load whole group failed!!");
            }

            this.groupLoading = false;
        }

    }

    /**
     * Saves rootView and adUnitId before loading so a failure callback can pass them to the next
     * node; returns false only when no node has the key.
     */
    public final boolean loadGroup(Activity activity, String key, ViewGroup rootView, String adUnitId) {
        AdGroup grp = this.findGroup(key);
        if (grp != null) {
            this.loadParam = adUnitId;
            this.container = rootView;
            grp.load(activity, adUnitId, rootView);
            return true;
        } else {
            return false;
        }
    }

    /**
     * False for unknown keys as well as for nodes not loaded.
     */
    public final boolean isKeyLoaded(String group) {
        AdGroup grp = this.findGroup(group);
        return grp == null ? false : grp.isLoaded();
    }

    public final void log(String function) {
        this.report(function, (String)null, (ThirdAdReportInfo)null, (String)null);
    }

    /**
     * Runs on the UI thread from the delay posted by a refused Load.
     */
    public final void resetGroupLoading() {
        this.groupLoading = false;
        this.log("Load() reset isGroupLoading with delay");
    }
}
