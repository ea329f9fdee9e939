package t.sdk.tp.helper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.HashMap;
import java.util.Set;

import t.sdk.api.PrefsInfo;
import t.sdk.tp.tool.PlayerDataHelper;

public class TpSDKDataMgr extends SingletonBase {
    // region 单例Get

    public static TpSDKDataMgr GetSingletion() {
        // Instances come from the shared SingletonBase registry, so every caller gets the same
        // object and the same Prefs.
        return (TpSDKDataMgr) getInstance(TpSDKDataMgr.class);
    }

    // endregion

    // region public Get/Set

    public PrefsInfo Prefs;

    /**
     * Prefs is kept as one JSON string under KEY_APP_DATA. An empty saved string means nothing was
     * stored yet, so a fresh PrefsInfo is used.
     */
    public void Init() {
        String savedData = GetValue(KEY_APP_DATA, "");
        if (savedData.isEmpty()) {
            Prefs = new PrefsInfo();
        } else {
            Prefs = GsonUtils.fromJson(savedData, PrefsInfo.class); // Json反序列化
        }
    }

    /**
     * 保存一个一天只存一次的值
     *
     * @param key 给这个值根据类型设置一个唯一Key,否则同种类型的值会覆盖起来
     * @param tt  存进去的值
     * @param <T> int long , float, double , boolean , String
     */
    public static <T> void SetOneDayData(String key, T tt) {
        // Save() follows so that Prefs is written out again whenever a one-day value changes.
        SetValue(key, tt);
        Save();
    }

    /**
     * 取出一个每天只保存一次的值, 默认每次取值都是取第一次进入APP的的那个值
     * 使用约束:这个值不要比如由网络连接告诉你是什么值,应该是你本地生成的随机的值
     * <p>
     * int :    GetOneDayData("TodayCanGetGold", 10000)
     * float:   GetOneDayData("BattleBonusValue", 0.1f)
     *
     * @param tt  当前时间段的值或者默认值
     * @param <T> int long , float, double , boolean , String
     */
    public static <T> T GetOneDayData(String key, T tt) {
        // Prefs must be set by Init() before this runs. The reset map can come back empty or null
        // from JSON, so it is rebuilt here.
        PrefsInfo prefsInfo = TpSDKDataMgr.GetSingletion().Prefs;
        // 为空的话,先初始化
        if (MapUtils.isEmpty(prefsInfo.OneDayDataResetStatus)) {
            prefsInfo.OneDayDataResetStatus = new HashMap<>();
        }
        // 检查一天是否过去,过去了,就把所有的一天数据都标志为新的一天
        CheckOnDayDataStatus();

        // 检查请求的这个Key值是否被标志为新的一天
        // A key seen for the first time is not in the map. Its default is stored right away, the
        // same as a key whose flag a new day has flipped to false.
        if (!prefsInfo.OneDayDataResetStatus.containsKey(key)
                || !prefsInfo.OneDayDataResetStatus.get(key)) {
            // 如果这个值还没有被设置为新的一天,立马把目前的值设置为新的值,把状态设置为新的一天
            prefsInfo.OneDayDataResetStatus.put(key, true);
            SetOneDayData(key, tt);
        }

        // 把状态标志为不是新的一天,那么下次打开APP或者本次新的一天,当类跳转重新获取这个值的时候,就不再更新了,保持同时一天只获取第一次的值
        prefsInfo.OneDayDataResetStatus.put(key, true);
        // The true flag stays in memory only. It is written out only when Save() runs, for example
        // from SetOneDayData.
        return GetValue(key, tt);
    }

    /**
     * This compares local calendar dates, not elapsed hours. A date change such as 2024-01-01 to
     * 2024-01-02 marks every tracked key false, even if only minutes have passed.
     */
    public static void CheckOnDayDataStatus() {
        PrefsInfo prefsInfo = TpSDKDataMgr.GetSingletion().Prefs;
        String nowDateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // 上次保持数据的日期与这次不一样,检查的时候说明过了一天了,把所有的存了一天数据的Key都重置一次
        if (!nowDateStr.equals(prefsInfo.OneDaySaveTime)) {
            if (MapUtils.isEmpty(prefsInfo.OneDayDataResetStatus)) {
                prefsInfo.OneDayDataResetStatus = new HashMap<>();
            }
            if (!MapUtils.isEmpty(prefsInfo.OneDayDataResetStatus)) {
                Set<String> ks = prefsInfo.OneDayDataResetStatus.keySet();
                for (String k : ks) {
                    prefsInfo.OneDayDataResetStatus.put(k, false);
                }
            }
        }
        // The date is updated in memory on every call but is not saved here.
        prefsInfo.OneDaySaveTime = nowDateStr;
    }

    public static void Save() {
        String json = GsonUtils.toJson(GetSingletion().Prefs);
        SetValue(KEY_APP_DATA, json);
    }

    public static void AddAdShowCnt(String ad_id) {
        // Counts are stored per ad id with no daily reset. For example, ad "x" is counted under
        // "KEY_MIN_CAP_x".
        String k = "KEY_MIN_CAP_" + ad_id;
        // This read-modify-write is not synchronized, so concurrent calls can lose an increment.
        int cnt = GetAdShowCnt(ad_id);
        cnt += 1;
        SetValue(k, cnt);
        Save();
    }

    public static int GetAdShowCnt(String ad_id) {
        String k = "KEY_MIN_CAP_" + ad_id;
        return GetValue(k, 0);
    }

    // endregion

    // region public 接口

    public static <T> T GetValue(String k, T tt) {
        // The braces are literal, so "abc" is stored as "user_{abc}". Reads and writes must use
        // the same wrapping.
        String key = String.format("user_{%s}", k);
        PlayerDataHelper helper = PlayerDataHelper.inst();
        return helper.GetValue(key, tt);
    }

    public static <T> void SetValue(String k, T value) {
        String key = String.format("user_{%s}", k);
        PlayerDataHelper.inst().SetValue(key, value);
    }

    // endregion

    public static final String KEY_APP_DATA = "KEY_TPSDK_DATA";

}
