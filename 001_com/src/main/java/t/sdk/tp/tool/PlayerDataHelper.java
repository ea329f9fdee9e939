/*
 * Keeps typed key-value data in one static PlayerData object, which has a separate map for each of
 * six value types, and stores it under one key in the "TpsdkPrefs" SPUtils file. The constructor
 * loads that data. Every SetValue and DeleteKey call writes the whole object back as a single
 * string: Gson JSON passed through DataCipher.encrypt and then StringCodec.encode. SyncDataJson
 * reverses those steps to replace the data. Reads choose a map by the runtime type of the default
 * value, so one key can hold separate values in different maps.
 */
package t.sdk.tp.tool;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import tp.ai.utils.ManagedInstance;

import unnamed.AdLogger;
import unnamed.DataCipher;
import unnamed.StringCodec;
import unnamed.StringUtils;

/**
 * store playerData when game playing
 */
public class PlayerDataHelper extends ManagedInstance {

    //region Public Get/Set
    private static final String SaveDataName = "TpsdkPrefs";
    /**
     * Static, so every PlayerDataHelper object reads and writes this same data.
     */
    public static PlayerData _playerData; // save all data in this class
    private static String SaveDataKey = "PlayerDataHelper";
    // endregion

    // region SingleCpp

    public static PlayerDataHelper inst() {
        return (PlayerDataHelper) getInstance(PlayerDataHelper.class);
    }

    /**
     * Loading in the constructor lets reads through inst() see saved values with no separate load
     * call.
     */
    public PlayerDataHelper() {
        LoadData();
    }

    /**
     * Order matters: SaveData first writes the fresh empty data, then clear(true) commits removal
     * of every key in the file, including that one. The file ends up empty while memory holds a
     * new PlayerData.
     */
    public void DeleteAll() {
        _playerData = new PlayerData();
        SaveData();
        SPUtils.getInstance(SaveDataName).clear(true);
    }

    /**
     * The key is removed from all six maps because SetValue may have put it in more than one of
     * them with different value types. The rest of the data is then saved again.
     */
    public void DeleteKey(String delKey) {
        SPUtils.getInstance(SaveDataName).remove(delKey, true);
        _playerData.StringData.remove(delKey);
        _playerData.IntData.remove(delKey);
        _playerData.BoolData.remove(delKey);
        _playerData.FloatData.remove(delKey);
        _playerData.DoubleData.remove(delKey);
        _playerData.LongData.remove(delKey);
        SaveData();
    }

    public String GetDataJson() {
        try {
            return StringCodec.encode(DataCipher.encrypt(GsonUtils.toJson(_playerData)));
        } catch (Exception e) {
            AdLogger.error("GetDataJson Error:\n" + e.getMessage());
            e.printStackTrace();
            // An empty result is not saved, so the stored data stays as it was.
            return "";
        }
    }

    /**
     * The map is picked from the default's type. Example: after SetValue("k", "5"), GetValue("k",
     * 0) looks in IntData, finds nothing and returns 0. A null default, or a default of any other
     * type, leaves value null, so the default itself is returned.
     */
    public <T> T GetValue(String key ,T defaultValue) {
        if (_playerData == null)
            _playerData = new PlayerData();

        Object value = null;
        if (defaultValue instanceof String) {
            value = _playerData.StringData.get(key);
        } else if (defaultValue instanceof Integer) {
            value = _playerData.IntData.get(key);
        } else if (defaultValue instanceof Boolean) {
            value = _playerData.BoolData.get(key);
        } else if (defaultValue instanceof Float) {
            value = _playerData.FloatData.get(key);
        } else if (defaultValue instanceof Double) {
            value = _playerData.DoubleData.get(key);
        } else if (defaultValue instanceof Long) {
            value = _playerData.LongData.get(key);
        }
        if (value != null) return (T) value;
        return defaultValue;
    }

    /**
     * Matches the key in any map, whatever its type. Unlike GetValue, this does not create
     * _playerData when it is null.
     */
    public boolean HasKey(String key) {
        if (_playerData.StringData.containsKey(key)) return true;
        if (_playerData.IntData.containsKey(key)) return true;
        if (_playerData.BoolData.containsKey(key)) return true;
        if (_playerData.FloatData.containsKey(key)) return true;
        if (_playerData.DoubleData.containsKey(key)) return true;
        if (_playerData.LongData.containsKey(key)) return true;
        return false;
    }

    public void LoadData() {
        // An absent key gives "", which starts a new empty PlayerData instead of decoding.
        String oldString = SPUtils.getInstance(SaveDataName).getString(SaveDataKey, "");
        if (oldString.isEmpty())
            _playerData = new PlayerData();
        else
            SyncDataJson(oldString, false);
    }

    public void SaveData() {
        String dataJson = GetDataJson();
        if (dataJson.isEmpty()) return;
        // The true flag makes SPUtils commit the write synchronously rather than apply it in the
        // background.
        SPUtils.getInstance(SaveDataName).put(SaveDataKey, dataJson, true);
    }

    /**
     * A value of an unsupported type, or null, is only logged and not stored. SaveData still runs
     * afterwards and rewrites the unchanged data.
     */
    public <T> void SetValue(String key, T value) {
        if (value instanceof String) {
            _playerData.StringData.put(key, (String) value);
        } else if (value instanceof Integer) {
            _playerData.IntData.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            _playerData.BoolData.put(key, (Boolean) value);
        } else if (value instanceof Float) {
            _playerData.FloatData.put(key, (Float) value);
        } else if (value instanceof Double) {
            _playerData.DoubleData.put(key, (Double) value);
        } else if (value instanceof Long) {
            _playerData.LongData.put(key, (Long) value);
        } else {
            AdLogger.error("DataType not support:" + (value == null ? "null" : value.getClass().getName()));
        }
        SaveData();
    }

    // endregion

    public void SyncDataJson(String serverJson, boolean deAes) {
        // Input that StringUtils.isEmpty flags leaves the current data untouched. deAes only
        // appears in the debug log; it does not change how the string is decoded.
        if (!StringUtils.isEmpty(serverJson)) {
            String dataJson = DataCipher.decrypt(StringCodec.decode(serverJson));
            AdLogger.debug("ServerData (" + deAes + "):\n" + JsonUtils.formatJson(dataJson));
            _playerData = GsonUtils.fromJson(dataJson, PlayerData.class);
        }
    }

    /**
     * Gson writes these field names as JSON keys, so renaming a field stops that map from loading
     * out of data that is already saved.
     */
    public static class PlayerData implements ProguardKeep {
        public Map<String, String> StringData = new HashMap<>();
        public Map<String, Integer> IntData = new HashMap<>();
        public Map<String, Boolean> BoolData = new HashMap<>();
        public Map<String, Float> FloatData = new HashMap<>();
        public Map<String, Double> DoubleData = new HashMap<>();
        public Map<String, Long> LongData = new HashMap<>();
    }
}
