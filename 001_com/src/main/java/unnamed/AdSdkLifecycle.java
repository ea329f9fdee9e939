package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.torvolia.core.api.TUSDK;

import java.util.HashMap;
import java.util.Map;

import t.sdk.api.RemoteConfig;
import t.sdk.tp.ad.InitListener;
import t.sdk.tp.ad.TenjinSDK;
import t.sdk.tp.ad.max.MaxMgr;
import t.sdk.tp.logic.model.AdLibType;

/**
 * Init and lifecycle of the ad SDK behind TpApi: reads the remote config, starts the networks and
 * builds the ad logic of every configured ad id; passes the app's pause and resume on to the
 * "APP_PAUSE" and "APP_RESUME" messages of AdEventLogger.
 */
public abstract class AdSdkLifecycle {

    public static Context context;
    public static String userId;
    /**
     * Price mapping table handed over by TpApi.initCustomMap (key to price text).
     */
    public static Map<String, String> customMap = new HashMap<>();

    /**
     * configJson is the RemoteConfig as JSON. Text that is not a JSON object, or parses to
     * nothing, ends the init with false and leaves every ad id unconfigured.
     */
    public static void init(Context ctx, InitListener listener, String configJson, String user) {
        // The application context, so the static field does not keep an activity alive.
        context = ctx.getApplicationContext();
        userId = user;
        RemoteConfig config = null;
        // Checked before parsing, so unreadable text takes the no-config path instead of failing
        // in the parser.
        if (!StringUtils.isEmpty(configJson) && StringUtils.isReadableJson(configJson)) {
            config = GsonUtils.fromJson(configJson, RemoteConfig.class);
        }
        // A config without RemoteInfos counts as missing.
        if (config == null || config.RemoteInfos == null) {
            AdLogger.error("TpApi Init: no ad config");
            if (listener != null) {
                listener.OnInitFinish(false);
            }
            return;
        }
        // Stored before the logic is built; the listener hears true only after both steps.
        RemoteConfigManager.setConfig(config);
        AdLogicManager.getInstance().init(context);
        if (listener != null) {
            listener.OnInitFinish(true);
        }
    }

    public static void initCustomMap(String customMapJson) {
        Map<String, String> map = GsonUtils.fromJson(customMapJson, GsonUtils.getMapType(String.class, String.class));
        // A null parse result falls back to an empty map, so lookups need no null check.
        customMap = map != null ? map : new HashMap<>();
    }

    /**
     * Starts the networks: TopOn with the app id and key, MAX; sets the log switch and the rate
     * that the revenue sent to Tenjin is multiplied by (mediation_discount, 1 when unset).
     */
    public static void initSdk(String appId, String appKey, String mediationDiscount, boolean enableLog, Context ctx) {
        AdLogger.enabled = enableLog;
        // Text that is not a number throws NumberFormatException here, before any network starts.
        TenjinSDK.setDiscountRate(StringUtils.isEmpty(mediationDiscount) ? 1.0 : Double.parseDouble(mediationDiscount));
        TUSDK.init(ctx, appId, appKey);
        MaxMgr.init(ctx);
    }

    /**
     * Opens the network's own integration check.
     */
    public static void integrationChecking(AdLibType libType) {
        switch (libType) {
            case TopOn:
                // Uses the stored context, so init must have run before this.
                TUSDK.integrationChecking(context);
                break;
            case Max:
                // The debugger needs the instance set by initSdk; before that, the call does
                // nothing.
                if (MaxMgr.hasInited()) {
                    MaxMgr.inst.showMediationDebugger();
                }
                break;
            default:
                AdLogger.log("IntegrationChecking: nothing to check for " + libType);
                break;
        }
    }

    public static void onResume() {
        AdEventLogger.post("APP_RESUME", null);
    }

    public static void onPause() {
        AdEventLogger.post("APP_PAUSE", null);
    }
}
