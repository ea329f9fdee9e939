/*
 * Saves app data into the KeyValueStore singleton under fixed keys, and loads a map of the same
 * shape back into AppSettings. The list savers turn each element into a plain HashMap by a Gson
 * round trip. Prayer configs are stored per key as config.toMap(), and tracker records as JSON
 * strings. restoreFromMap reads back location_list, prayer_config and the four record keys. The
 * favorite and note lists are written here but not restored by it.
 */
package unnamed;

import com.almelia.business.entity.LocationCompat;
import com.google.gson.Gson;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserDataStore {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static UserDataStore instance;

    public static UserDataStore getInstance() {
        if (instance == null) {
            instance = new UserDataStore();
        }
        return instance;
    }

    public Map getUserInfo() {
        Map<String, Object> userInfo = KeyValueStore
                .getInstance()
                .getMap("userInfo");
        return userInfo;
    }

    /**
     * A Gson toJson/fromJson pass turns each item into a HashMap of its serialized fields, so
     * plain maps are stored rather than model objects. Gson reads JSON numbers into such a map as
     * Double, so an int field 3 is stored as 3.0. A null list stores an empty list under the key.
     */
    public void saveFavoriteList(List list) {
        List<Object> favoriteList = new ArrayList<>();
        Gson gson = new Gson();
        if (list != null) {
            for (var item : list) {
                String json = gson.toJson(item);
                HashMap hashMap = gson.fromJson(json, HashMap.class);
                favoriteList.add(hashMap);
            }
        }
        KeyValueStore
                .getInstance()
                .put("favorite_list", favoriteList);
    }

    /**
     * Same conversion as saveFavoriteList. restoreFromMap later turns these maps back into
     * LocationCompat objects.
     */
    public void saveLocationList(List list) {
        List<Object> locationList = new ArrayList<>();
        Gson gson = new Gson();
        if (list != null) {
            for (var item : list) {
                String json = gson.toJson(item);
                HashMap hashMap = gson.fromJson(json, HashMap.class);
                locationList.add(hashMap);
            }
        }
        KeyValueStore
                .getInstance()
                .put("location_list", locationList);
    }

    public void saveNoteList(List list) {
        List<Object> noteList = new ArrayList<>();
        Gson gson = new Gson();
        if (list != null) {
            for (var item : list) {
                String json = gson.toJson(item);
                HashMap hashMap = gson.fromJson(json, HashMap.class);
                noteList.add(hashMap);
            }
        }
        KeyValueStore
                .getInstance()
                .put("note_list", noteList);
    }

    /**
     * Each value must be a PrayerTimeConfigModel and each key a String, or the casts throw
     * ClassCastException. restoreFromMap parses the keys back as integers.
     */
    public void savePrayerConfig(Map configMap) {
        Map<String, Object> prayerConfig = new HashMap();
        for (Map.Entry kv : (Set<Map.Entry>) configMap.entrySet()) {
            PrayerTimeConfigModel config = (PrayerTimeConfigModel) kv.getValue();
            Map data = config.toMap();
            prayerConfig.put((String) (kv.getKey()), data);
        }
        KeyValueStore
                .getInstance()
                .put("prayer_config", prayerConfig);
    }

    /**
     * A null type throws NullPointerException in the switch. Any type not listed falls to default
     * and stores nothing.
     */
    public void saveRecord(PrayerRecordRepository.RecordType type, String recordsJson) {
        switch (type) {
            case PRAYER:
                KeyValueStore
                        .getInstance()
                        .put("prayer_records", recordsJson);
                break;
            case FASTING:
                KeyValueStore
                        .getInstance()
                        .put("fasting_records", recordsJson);
                break;
            case READING:
                KeyValueStore
                        .getInstance()
                        .put("quran_reading_records", recordsJson);
                break;
            case TRAWEEH:
                KeyValueStore
                        .getInstance()
                        .put("traweeh_records", recordsJson);
                break;
            default:
                break;
        }
    }

    public void saveUserInfo(Map userInfo) {
        KeyValueStore
                .getInstance()
                .put("userInfo", userInfo);
    }

    /**
     * Locations are restored first. A missing location_list still passes an empty list to
     * updateLocations.
     */
    public void restoreFromMap(Map data) {
        List locationMapList = (List) data.get("location_list");
        Gson gson = new Gson();
        List<LocationCompat> locationList = new ArrayList<>();
        if (locationMapList != null) {
            for (var locationMap : locationMapList) {
                String json = gson.toJson(locationMap);
                LocationCompat model = gson.fromJson(json, LocationCompat.class);
                locationList.add(model);
            }
        }
        AppSettings.getInstance().updateLocations(locationList);

        // Prayer config -------------------------
        var prayerConfigMap = (Map) data.get("prayer_config");
        if (prayerConfigMap != null) {
            // Each stored map goes back through JSON to rebuild the config of the prayer type
            // whose id is its key.
            for (Map.Entry kv : (Set<Map.Entry>) prayerConfigMap.entrySet()) {
                PrayerTimeConfigModel config = gson.fromJson(gson.toJson(kv.getValue()), PrayerTimeConfigModel.class);
                // Keys must be decimal integers, so "2" maps to PrayerType.fromIndex(2). A
                // non-numeric key throws NumberFormatException, and the record restores below it
                // never run.
                AppSettings.getInstance().putPrayerConfig(
                        PrayerType.fromIndex(Integer.parseInt((String) kv.getKey())), config);
            }
        }

        // Prayer records -------------------------
        String prayerRecords = (String) data.get("prayer_records");
        // Each record string is handed over unparsed. A missing key passes null to
        // setTrackerRecord, and a non-String value throws ClassCastException.
        AppSettings.getInstance().setTrackerRecord(
                PrayerRecordRepository.RecordType.PRAYER, prayerRecords);
        String fastingRecords = (String) data.get("fasting_records");
        AppSettings.getInstance().setTrackerRecord(
                PrayerRecordRepository.RecordType.FASTING, fastingRecords);

        // 阅读记录
        String quranRecords = (String) data.get("quran_reading_records");
        AppSettings.getInstance().setTrackerRecord(
                PrayerRecordRepository.RecordType.READING, quranRecords);

        // 塔拉维哈
        String trawehRecords = (String) data.get("traweeh_records");
        AppSettings.getInstance().setTrackerRecord(
                PrayerRecordRepository.RecordType.TRAWEEH, trawehRecords);
    }
}
