/*
 * Keeps typed key-value player data in one PlayerData object held in a static field and persists
 * it as a single encoded string under one SPUtils key. The constructor loads that string, so the
 * first inst() call restores saved data. SetValue, DeleteKey and DeleteAll each rewrite the whole
 * blob. Saving serializes with Gson and encodes with PayloadCodec then TextCodec, and loading
 * undoes the two steps in reverse order.
 */
package tp.ai.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.TextCodec;
import unnamed.PayloadCodec;
import unnamed.AdLogger;
import unnamed.StringUtils;

public class PlayerDataHelper extends ManagedInstance {

    /**
     * Static, so every instance shares it; LoadData and SyncDataJson replace it.
     */
    public static PlayerData _playerData;

    private static String SaveDataKey = "PlayerDataHelper";

    public static PlayerDataHelper inst() {
        return (PlayerDataHelper) ManagedInstance.getInstance(PlayerDataHelper.class);
    }

    public PlayerDataHelper() {
        LoadData();
    }

    /// <summary>
    /// 读取本地缓存；
    /// </summary>
    public void LoadData() {
        // An empty stored string means nothing was saved yet, so a fresh empty PlayerData is used.
        String value = SPUtils.getInstance().getString(SaveDataKey, "");

        if (value.isEmpty()) {
            _playerData = new PlayerData();
        } else {
            SyncDataJson(value, false);
        }
    }

    public void DeleteKey(String DataKey) {

        // Also removes a preferences entry of the same name, besides the key in all five maps.
        SPUtils.getInstance().remove(DataKey, true);

        PlayerDataHelper._playerData.StringData.remove(DataKey);
        PlayerDataHelper._playerData.IntData.remove(DataKey);
        PlayerDataHelper._playerData.BoolData.remove(DataKey);
        PlayerDataHelper._playerData.FloatData.remove(DataKey);
        PlayerDataHelper._playerData.LongData.remove(DataKey);

        SaveData();
    }


    public void DeleteAll() {
        PlayerDataHelper._playerData = new PlayerData();

        SaveData();

        // Clearing runs after the save and wipes the blob just written, so the next LoadData
        // starts from empty data.
        SPUtils.getInstance().clear(true);
    }

    //记录
    public void SaveData() {
        String value = GetDataJson();
        // Empty means encoding failed, and the previously saved blob is left as it was.
        if (value.isEmpty()) return;

        SPUtils.getInstance().put(SaveDataKey, value, true);
    }

    /**
     * 获取编码后的数据
     */
    public String GetDataJson() {
        String encodeJsonStr = "";

        try {
            String pure = GsonUtils.toJson(_playerData);
            encodeJsonStr = PayloadCodec.encode(pure);

            encodeJsonStr = TextCodec.encode(encodeJsonStr);
        } catch (Exception e) {
            AdLogger.error("GetDataJson Error:\n" + e.getMessage());
            e.printStackTrace();
            // On any encoding error an empty string is returned, which SaveData does not write.
            encodeJsonStr = "";
        }

        return encodeJsonStr;
    }

    /**
     * 读取本地的数据载入进来
     */
    public void SyncDataJson(String json, boolean reloadView) {
        if (StringUtils.isEmpty(json)) {
            return;
        }

        // reloadView is used only in the log line below.
        json = TextCodec.decode(json);

        String data = PayloadCodec.decode(json);

        AdLogger.log("ServerData (" + reloadView + "):" +"\n" + JsonUtils.formatJson(data));

        _playerData = GsonUtils.fromJson(data, PlayerData.class);

    }

    /**
     * 是否有该键值；
     */
    public boolean HasKey(String key) {

        // Searches all five maps, so a key counts whatever type it was stored with.
        if (_playerData.StringData.containsKey(key)) {
            return true;
        }

        if (_playerData.IntData.containsKey(key)) {
            return true;
        }

        if (_playerData.BoolData.containsKey(key)) {
            return true;
        }

        if (_playerData.FloatData.containsKey(key)) {
            return true;
        }

        if (_playerData.LongData.containsKey(key)) {
            return true;
        }

        return false;
    }


    public static class PlayerData {
        public Map<String, String> StringData = new HashMap<>();
        public Map<String, Integer> IntData = new HashMap<>();
        public Map<String, Boolean> BoolData = new HashMap<>();
        public Map<String, Float> FloatData = new HashMap<>();
        public Map<String, Long> LongData = new HashMap<>();


        /**
         * Same test as HasKey, used by GetValue.
         */
        public boolean hasKey(String key) {
            return StringData.containsKey(key) || IntData.containsKey(key) || BoolData.containsKey(key) || FloatData.containsKey(key) || LongData.containsKey(key);
        }
    }

    public <T> void SetValue(String ValueKey, T value) {

        // The runtime type picks the map, and other maps keep their entries, so SetValue("k", 1)
        // then SetValue("k", "a") leaves k in IntData and StringData. A literal 1.5 is a Double,
        // so it is only logged as unsupported, yet the data is still saved.
        if (value instanceof String) {
            _playerData.StringData.put(ValueKey, (String) value);
        } else if (value instanceof Integer) {
            _playerData.IntData.put(ValueKey, (Integer) value);
        } else if (value instanceof Boolean) {
            _playerData.BoolData.put(ValueKey, (Boolean) value);
        } else if (value instanceof Float) {
            _playerData.FloatData.put(ValueKey, (Float) value);
        } else if (value instanceof Long) {
            _playerData.LongData.put(ValueKey, (Long) value);
        } else {
            AdLogger.error("DataType not support:" + (value == null ? "null" : value.getClass().getName()));
        }

        SaveData();
    }

    public <T> T GetValue(String ValueKey, T defaultValue) {
        if (_playerData == null) {
            _playerData = new PlayerData();
        }

        if (_playerData.hasKey(ValueKey)) {
            return getTypedValue(ValueKey, defaultValue);
        } else {
            return defaultValue;
        }
    }

    private <T> T getTypedValue(String valueKey, T defaultValue) {
        Map<String, ?> dataMap;

        // The map follows the default's type, not the stored one: a key saved as Integer 3 and
        // read with default 0L is looked up in LongData and returns 0L. An unsupported default
        // type throws IllegalArgumentException; a null default for a stored key throws
        // NullPointerException while building that message.
        if (defaultValue instanceof String) {
            dataMap = _playerData.StringData;
        } else if (defaultValue instanceof Integer) {
            dataMap = _playerData.IntData;
        } else if (defaultValue instanceof Boolean) {
            dataMap = _playerData.BoolData;
        } else if (defaultValue instanceof Float) {
            dataMap = _playerData.FloatData;
        } else if (defaultValue instanceof Long) {
            dataMap = _playerData.LongData;
        } else {
            throw new IllegalArgumentException("Unsupported data type: " + defaultValue.getClass().getName());
        }

        Object value = dataMap.get(valueKey);
        return value != null ? (T) value : defaultValue;
    }
}
