package com.sort.smart.cleandab.data;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.HashMap;

import t.sdk.tp.tool.PlayerDataHelper;
import tp.ai.utils.ManagedInstance;

import unnamed.RandomUtils;

/**
 * 用户首选项数据，应该只保存无关紧要的数据，否则持久化较为麻烦。
 */
public class AppDataMgr extends ManagedInstance{
    /**
     * All of Prefs is stored as one JSON string under this key, so the real storage key is
     * "user_{KEY_APP_DATA}".
     */
    public static final String KEY_APP_DATA ="KEY_APP_DATA" ;

    public PrefsInfo Prefs;

    /**
     * When the stored date differs from today's "yyyy-MM-dd", every tracked key is marked false,
     * so GetOneDayData resets it on its next read. The date is stamped and Prefs saved on every
     * call.
     */
    public static void CheckOnDayDataStatus(){
        var info = GetSingletion().Prefs;
        String today = TimeUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd");
        if (!today.equals(info.OneDaySaveTime)){
            if (MapUtils.isEmpty(info.OneDayDataResetStatus)){
                info.OneDayDataResetStatus=new HashMap<>();
            }
            if (!MapUtils.isEmpty(info.OneDayDataResetStatus)){
                for (var key:info.OneDayDataResetStatus.keySet()){
                    info.OneDayDataResetStatus.put(key,false);
                }
            }
        }
        // Stamping today after the loop makes the reset run once per change of day.
        info.OneDaySaveTime = today;
        Save();
    }

    //region 获取数据
    public static AppDataMgr GetSingletion() {
        return (AppDataMgr) ManagedInstance.getInstance(AppDataMgr.class);
    }

    /**
     * 获取持久化的数据，推荐只用来保存用户首选项，不敏感数据。
     * @param key 存储key 前面会加 user_{key}
     * @param defaultValue 默认的值
     * @return 获取到的值
     */
    public static  <T> T GetValue(String key, T defaultValue){
        // The braces are literal, so key "coins" is stored as "user_{coins}".
        String userKey = String.format("user_{%s}",key);
        return PlayerDataHelper.inst().GetValue(userKey,defaultValue);
    }

    /**
     * 获取每天重置的属性
     * @param key 存储key 前面会加 user_{key}
     * @param defaultValue 默认的值
     * @return 获取到的值
     */
    public static  <T> T GetOneDayData(String key, T defaultValue){
        var info = GetSingletion().Prefs;

        // The map must exist before containsKey and put are called on it.
        if (MapUtils.isEmpty(info.OneDayDataResetStatus)){
            info.OneDayDataResetStatus=new HashMap<>();
        }
        CheckOnDayDataStatus();

        // A key read for the first time, or marked false by the day change, is set to
        // defaultValue, and its true mark is saved with it.
        if (!info.OneDayDataResetStatus.containsKey(key)
                || !info.OneDayDataResetStatus.get(key)){
            // 重置
            info.OneDayDataResetStatus.put(key,true);
            SetOneDayData(key, defaultValue);
        }
        info.OneDayDataResetStatus.put(key,true);
        return GetValue(key,defaultValue);
    }

    //endregion

    //region 保存数据

    /**
     * 存储数据
     * @param key 存储key 前面会加 user_{key}
     * @param value 需要存的值
     */
    public static <T> void SetValue(String key, T value){
        String userKey = String.format("user_{%s}",key);
        PlayerDataHelper.inst().SetValue(userKey,value);
    }


    public static <T> void SetOneDayData(String key, T value){
        SetValue(key,value);
        Save();
    }

    /**
     * 保存数据
     */
    public static void Save() {
        SetValue(KEY_APP_DATA,GsonUtils.toJson(GetSingletion().Prefs));
    }

    /**
     * Counts one more impression of the ad type, e.g. "MREC" under "KEY_MIN_CAP_MREC", with no
     * daily reset.
     */
    public static void AddAdShowCnt(String ad_id) {
        String k = "KEY_MIN_CAP_" + ad_id;
        int cnt = GetAdShowCnt(ad_id);
        cnt += 1;
        SetValue(k, cnt);
        Save();
    }

    public static int GetAdShowCnt(String ad_id) {
        return GetValue("KEY_MIN_CAP_" + ad_id, 0);
    }

    //endregion




    /**
     * 初始化
     */
    public void  Init(){
        // An empty string means no Prefs were saved yet, so fresh defaults are written at once.
        String prefJson = GetValue(KEY_APP_DATA,"");
        if (prefJson.isEmpty()){
            Prefs = new PrefsInfo();
            // PrefsInfo defaults this to true, so only a first run starts with false.
            Prefs.hasShowGuide = false;
            Save();
        }else{
            Prefs = GsonUtils.fromJson(prefJson,PrefsInfo.class);
        }

        // -1 is the field's unset default. The tag is drawn once and saved, so it stays fixed
        // afterwards.
        if (Prefs.user_tag == -1){
            Prefs.user_tag = RandomUtils.randomInt(0,9);
            Save();
        }
    }
}
