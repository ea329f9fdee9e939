/*
 * Wraps the ThinkingAnalytics SDK as one shared instance. Init parses a KeyConfig from JSON and
 * creates the SDK client. It then identifies and logs in the user from the stored user token,
 * pushes common and user properties, and sends first-run and open events. SendAnalyticsEvent is
 * the single gate for custom events and drops them until Init has set the initialized flag.
 * One-time reports are remembered as PlayerDataHelper flags. A super-property map seeded with the
 * app code is pushed to the SDK again whenever it changes and before each event.
 */
package tp.ai.red.event.think;

import android.content.Context;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tp.ai.common.data.KeyConfig;
import tp.ai.utils.Callback.TpAction;
import t.sdk.tp.tool.PlayerDataHelper;
import tp.ai.utils.ManagedInstance;

import unnamed.HttpHelper;
import unnamed.UserIdProvider;
import unnamed.InstallSourceHelper;
import unnamed.InstallSourceData;
import unnamed.AdLogger;
import unnamed.StringUtils;
import unnamed.ValueTypeHelper;

public class ThinkSDK extends ManagedInstance implements ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker {

    /**
     * Set only after the client, identity and properties are configured in Init;
     * SendAnalyticsEvent returns early while it is false.
     */
    private boolean isInited;

    /**
     * Parsed from the JSON given to Init; GetSupperProperties and UpdateUserProperties read its
     * app code, so they need it set first.
     */
    private KeyConfig keyConfig;

    ThinkingAnalyticsSDK analytics;

    private ThinkConfig Config;
    /**
     * Set by the IP lookup callback in Init to the response's org value, or none when the body is
     * empty or lacks org, then sent as the ip_org super property.
     */
    public String Ip_Org;

    /**
     * Created lazily by GetSupperProperties with the app code as its first entry.
     */
    private Map<String, Object> _superProperties;


    /**
     * Returns the live map, so entries a caller adds appear the next time the SDK asks for dynamic
     * super properties.
     */
    public Map<String, Object> GetDynamicSuperProperties() {
        return DynamicSuperProperties;
    }

    private Map<String, Object> DynamicSuperProperties = new HashMap<>();

    public boolean HasInited() {
        return this.isInited;
    }



    //region Android

    private boolean getHasFirstOpenApp() {
        // Only the key's presence is tested, so a stored false still counts as set.
        return PlayerDataHelper.inst().HasKey("HasFirstOpenApp");
    }

    private void setHasFirstOpenApp(boolean b) {
        PlayerDataHelper.inst().SetValue("HasFirstOpenApp", b);
    }

    private boolean getHasReportInstallInfo() {
        return PlayerDataHelper.inst().HasKey("HasReportInstallInfo");
    }

    private void setHasReportInstallInfo(boolean b) {
        PlayerDataHelper.inst().SetValue("HasReportInstallInfo", b);
    }

    //endregion

    //region ThinkingSDK

    public void Init(Context context, String configJson, TpAction.e callback) {
        // A repeat call only logs and runs the callback, so the first call's config and client
        // stay in use.
        if (this.HasInited()) {
            AdLogger.log("Thinking SDK already inited");
            if (callback != null) {
                callback.Invoke();
            }
            return;
        }

        keyConfig = GsonUtils.fromJson(configJson, KeyConfig.class);

        if (keyConfig == null) {
            new RuntimeException("KeyConfig Is Null");
            return;
        }

        this.isInited = false;

        String app_id = keyConfig.THINK_APPID;
        String server_url = keyConfig.THINK_URL;
        ThinkingAnalyticsSDK.enableTrackLog(true);
        this.analytics = ThinkingAnalyticsSDK.sharedInstance(context, app_id, server_url);

        String tkDeviceId = this.analytics.getDeviceId();

        // Every occurrence of the app code plus @ is removed from the token; with app code X,
        // token X@abc_7 gives abc_7, and the split keeps abc as distinct id. A token without _ is
        // used whole.
        String myDeviceId = UserIdProvider.getUserToken().replace(keyConfig.THINK_APPCODE + "@", "");

        String DistinctId = myDeviceId.split("_")[0];

        AdLogger.log("ThinkSDK Inited:" + "tkDeviceId: " + tkDeviceId + ",myDeviceId: " + myDeviceId + ",DistinctId:" + DistinctId);

        this.analytics.identify(DistinctId);
        // The account id rebuilds the app-code@device form, such as X@abc_7, while the distinct id
        // keeps only the part before the first underscore.
        this.analytics.login(String.format("%s@%s", keyConfig.THINK_APPCODE, myDeviceId));

        //设置App共用事件属性
        this.analytics.setSuperProperties(this.superPropertiesJson());

        EnableAutoTrack();

        //动态公共属性
        SetDynamicProperty();

        //设置用户属性
        UpdateUserProperties();

        // Must come before the sends below, since SendAnalyticsEvent ignores every event while the
        // flag is false.
        this.isInited = true;

        //GAID 与 AndroidID
        HashMap<String, Object> params = new HashMap<>();
        // This params map is reused: copied for the install event, extended with first_country by
        // the IP callback, and sent with APP_Active.
        String AndroidID = DeviceUtils.getAndroidID();
        params.put("androidid", AndroidID);
        params.put("gaid", UserIdProvider.gaid);
        this.analytics.user_setOnce(obj2JsonObj(params));

        //上报 InstallInfo
        if (!getHasReportInstallInfo()) {

            // Reported once; the flag is stored only after the event call returns.
            InstallSourceData sourceData = GsonUtils.fromJson(InstallSourceHelper.getInstallSourceJson(), InstallSourceData.class);

            // The copy keeps the four package fields out of params, which later goes to
            // user_setOnce and APP_Active.
            HashMap<String, Object> paramsCloned = new HashMap<>(params);

            paramsCloned.put("InitiatingPackageName", sourceData.initiatingPackageName);
            paramsCloned.put("InstallingPackageName", sourceData.installingPackageName);
            paramsCloned.put("OriginatingPackageName", sourceData.originatingPackageName);
            paramsCloned.put("PackageSource", sourceData.packageSource);

            SendAnalyticsEvent("APP_InstallInfo", paramsCloned);

            setHasReportInstallInfo(true);
        }



        //IP & ORG
        HttpHelper.get("https://ipinfo.io/json", new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    // A missing country becomes an empty string.
                    HashMap<String, String> map = GsonUtils.fromJson(result, HashMap.class);
                    String country = map.getOrDefault("country", "");
                    Ip_Org = map.getOrDefault("org", "none");

                    // first_country joins the shared params map, and user_setOnce is sent again
                    // with the whole map.
                    params.put("first_country", country);
                    ThinkSDK.this.analytics.user_setOnce(obj2JsonObj(params));
                } else {
                    Ip_Org = "none";
                }

                // Runs for empty and non-empty bodies alike, so ip_org becomes a common property
                // of later events.
                SetSuperProperties("ip_org", Ip_Org);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

        //APP_Active
        if (!getHasFirstOpenApp()) {
            // Sent only on the first run recorded in PlayerDataHelper, carrying the androidid and
            // gaid params.
            SendAnalyticsEvent("APP_Active", params);

            setHasFirstOpenApp(true);
        }

        //APP_Open
        SendAnalyticsEvent("APP_Open", null);

        //回调完成
        if (callback != null) {
            callback.Invoke();
        }
    }

    public void OnInitFinish() {

    }

    /**
     * Takes alternating keys and values, with keys passed through String.valueOf; ("level", 5,
     * "vip", true) becomes {level=5, vip=true}. An odd count returns without sending.
     */
    private void UserSet(boolean once, Object... objs) {
        Map<String, Object> params = new HashMap<>();

        if (objs.length % 2 != 0) {
            return;
        }

        for (int i = 0; i < objs.length; i += 2) {
            params.put(String.valueOf(objs[i]), objs[i + 1]);
        }

        this.UserSet(once, params);
    }

    /**
     * once picks the SDK's set-once call instead of user_set, which overwrites.
     */
    public void UserSet(boolean once, Map<String, Object> map) {
        if (once) {
            this.analytics.user_setOnce(obj2JsonObj(map));
        } else {
            this.analytics.user_set(obj2JsonObj(map));
        }
    }

    public void SendAnalyticsEvent(String key, Map<String, Object> params) {
        if (!this.isInited) {
            return;
        }

        // IsTargetEvent returns true for every key, so nothing is filtered here.
        if (!this.IsTargetEvent(key))
            return;


        AdLogger.log("ThinkSDK SendAnalyticsEvent: " + key);

        Map<String, Object> dic = new HashMap<>();
        if (params != null) {

            // 不支持的类型转为字符串
            params.forEach((s, o) -> {
                // Strings, dates, booleans, numbers and values ValueTypeHelper accepts pass
                // through; anything else is sent as its String.valueOf text.
                if (o instanceof String ||
                        o instanceof Date ||
                        o instanceof Boolean ||
                        ValueTypeHelper.isNumber(o) ||
                        ValueTypeHelper.isJsonValue(o)) {
                    dic.put(s, o);
                } else {
                    dic.put(s, String.valueOf(o));
                }
            });

        }

        // Pushes the super-property map again and re-registers this instance as dynamic tracker
        // before each track call.
        this.SetDynamicProperty();
        AdLogger.log("Send Event:" + key + ", dic:" + GsonUtils.toJson(dic));
        this.analytics.track(key, obj2JsonObj(dic));
    }

    public boolean IsTargetEvent(String key) {


        return true;
    }

    /**
     * 更新用户属性
     */
    public void UpdateUserProperties() {
        // The user_set map is empty; only appcode and the full user token are written, once.
        HashMap<String, Object> params = new HashMap<>();
        this.analytics.user_set(obj2JsonObj(params));

        HashMap<String, Object> paramsOnce = new HashMap<>();

        paramsOnce.put("appcode", keyConfig.THINK_APPCODE);
        paramsOnce.put("user_token", UserIdProvider.getUserToken());

        this.analytics.user_setOnce(obj2JsonObj(paramsOnce));
    }

    /**
     * Adds to the cached map and pushes the whole map, so earlier entries such as appcode stay
     * set.
     */
    public void SetSuperProperties(String key, Object value) {
        this.GetSupperProperties().put(key, value);

        this.analytics.setSuperProperties(this.superPropertiesJson());
    }

    //设置公共属性，会在上报每个事件的时候都带上；
    private Map<String, Object> GetSupperProperties() {
        // Reads keyConfig, so the first call must follow Init's parsing.
        if (this._superProperties == null) {
            this._superProperties = new HashMap<>();

            this._superProperties.put("appcode", keyConfig.THINK_APPCODE);
        }

        return this._superProperties;
    }

    /**
     * 开启自动采集事件
     */
    private void EnableAutoTrack() {
        List<ThinkingAnalyticsSDK.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
        autoTrackEventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        autoTrackEventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        autoTrackEventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        autoTrackEventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        // The SDK records these install, start, end and crash events itself, outside
        // SendAnalyticsEvent and its init gate.
        this.analytics.enableAutoTrack(autoTrackEventTypeList);
    }

    //设置动态公共属性，每次事件上报的时候都会重新计算一次；
    private void SetDynamicProperty() {
        // The SDK calls getDynamicSuperProperties on the registered tracker for each event.
        this.analytics.setSuperProperties(this.superPropertiesJson());

        this.analytics.setDynamicSuperPropertiesTracker(this);
    }

    /**
     * Serializes the current DynamicSuperProperties map on every call, so its contents at event
     * time are attached.
     */
    @Override
    public JSONObject getDynamicSuperProperties() {
        // 动态属性(值会每次都重新计算)
        return obj2JsonObj(this.DynamicSuperProperties);
    }

    private JSONObject superPropertiesJson() {
        return obj2JsonObj(this.GetSupperProperties());
    }

    /**
     * Round-trips through Gson text into the org.json object the SDK methods take; on a
     * JSONException it prints the trace and returns null.
     */
    private <T> JSONObject obj2JsonObj(T data) {
        String json_str = GsonUtils.toJson(data);

        JSONObject obj = null;
        try {
            obj = new JSONObject(json_str);
            AdLogger.log("obj2JsonObj: " + GsonUtils.toJson(obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    //endregion

    public static ThinkSDK inst() {
        // Returns the shared instance from ManagedInstance, created on first call.
        return (ThinkSDK) getInstance(ThinkSDK.class);
    }

}
