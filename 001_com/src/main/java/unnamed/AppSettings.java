/*
 * Stores the app's user settings as typed getters and setters over one key-value store named
 * "settings", reached through a lazily created singleton. Most methods read or write a single key
 * and supply a default when it is missing. Prayer configs are kept as one JSON map and the tasbih
 * list as one JSON array, both converted with the shared Gson instance. A few values (prayer
 * configs, repeat method, recitation, notification tips) are cached in fields after the first
 * read, so writes must go through their setters to keep the cache and the store in step.
 * Prayer-timing changes post a PrayerTimeChangedEvent, and some also reschedule all prayer alarms.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.almelia.business.entity.LocationCompat;
import com.caltezo.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository;
import com.dranonor.muslim.qibla.tasbilh.TasbilhModel;
import com.dranonor.muslim.qibla.wallpaper.model.WallpaperItemModel;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSettings {

    /**
     * Shared by every JSON read and write in this class; a Gson instance can be used from several
     * threads.
     */
    public static Gson GSON = new Gson();
    /**
     * Set once by getInstance and reused afterwards.
     */
    public static AppSettings instance;

    /**
     * -1 means not yet loaded; getRepeatJuzMethodPosition fills it from the store on first use and
     * setRepeatJuzMethodPosition keeps it in step.
     */
    public int repeatJuzMethodCache = -1;
    /**
     * null until getAudioRecitation first reads the store; setAudioRecitation updates it together
     * with the stored value.
     */
    public String audioRecitation;
    /**
     * Boxed so that null can mean not yet read from the store.
     */
    public Boolean notificationTipsShown;
    /**
     * Maps a prayer id, as a decimal string, to its PrayerTimeConfigModel; it is loaded once and
     * then edited in place by putPrayerConfig.
     */
    public Map prayerConfigCache;
    /**
     * Every key in this class lives in this one store, so key names built here must not collide
     * with each other.
     */
    public final KeyValueStore prefs = AppConfigManager.getInstance().getStore("settings");

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Parses the stored JSON only on the first call and returns the same map object afterwards, so
     * a caller that modifies it changes the cache but not the store.
     */
    public Map getPrayerConfigs() {
        if (prayerConfigCache == null) {
            String json = (String) prefs.get("prayer_config", "");
            if (TextUtils.isEmpty(json)) {//使用默认值
                prayerConfigCache = new HashMap<>();
            } else {
                // The parameterized type makes Gson build PrayerTimeConfigModel values rather than
                // generic maps, so the cast in getPrayerConfig holds.
                prayerConfigCache = GSON.fromJson(json, TypeToken.getParameterized(Map.class, String.class, PrayerTimeConfigModel.class).getType());
            }
        }
        return prayerConfigCache;
    }

    /**
     * Looks the type up by its id as a string, e.g. id 3 under key "3"; when nothing was saved,
     * the default from PrayerNames is returned but not stored.
     */
    public PrayerTimeConfigModel getPrayerConfig(PrayerType type) {
        PrayerTimeConfigModel configModel = (PrayerTimeConfigModel) getPrayerConfigs().get(("" + type.getId()));

        if (configModel != null) {
            return configModel;
        } else {
            return PrayerNames.getDefaultConfig(type);
        }
    }


    /**
     * Same as putPrayerConfig, but it also reschedules every prayer alarm so that a changed time
     * or offset takes effect.
     */
    public void savePrayerConfig(PrayerType type, PrayerTimeConfigModel modle) {
        putPrayerConfig(type, modle);
        PrayerAlarmScheduler.scheduleAllPrayerAlarms(BaseApplication.getInstance());
    }

    /**
     * Writes the whole map rather than one entry: it updates the cache, rewrites the stored JSON,
     * hands the map to UserDataStore, and then posts PrayerTimeChangedEvent so listeners read the
     * new values.
     */
    public void putPrayerConfig(PrayerType type, PrayerTimeConfigModel modle) {
        Map configs = getPrayerConfigs();
        configs.put(String.valueOf(type.getId()), modle);
        prefs.put("prayer_config", GSON.toJson(configs));
        UserDataStore.getInstance().savePrayerConfig(configs);
        EventBus.getDefault().post(new PrayerTimeChangedEvent());
    }

    /**
     * Fills a seven-slot array in PrayerType order with one gap. The first four types go to slots
     * 0 to 3, slot 4 is kept at 0, and each type from the fifth on is written one slot later, e.g.
     * the fifth type goes to slot 5 and the sixth to slot 6. A slot stays 0 when its config is
     * null.
     */
    public int[] getPrayerCorrectionValues() {
        PrayerType[] types = PrayerType.values();
        int[] values = new int[7];
        for (int i = 0; i < types.length; i++) {
            PrayerTimeConfigModel config = getPrayerConfig(types[i]);
            if (i < 4) {
                if (config != null) {
                    values[i] = config.getCorrectValue();
                }
            } else {
                if (i == 4) {
                    values[i] = 0;

                    if (config != null) {
                        values[i + 1] = config.getCorrectValue();
                    }
                } else {
                    if (config != null) {
                        values[i + 1] = config.getCorrectValue();
                    }
                }
            }
        }
        return values;
    }

    /**
     * Returns the stored position minus 2: the default position 2 gives an offset of 0, position 0
     * gives -2 and position 4 gives +2.
     */
    public int getHijriCorrectionOffset(Context context) {
        return (getHijriCorrectionDays() - 2);
    }


    /**
     * The key is the type number followed by "TimeTune_fix", e.g. type 2 reads "2TimeTune_fix";
     * the result is 0 when unset.
     */
    public int getTimeTuneFix(int type) {
        String key = type + "TimeTune_fix";
        return (Integer) prefs.get(key, 0);
    }


    public void setTimeTuneFix(int type, int value) {
        prefs.put(type + "TimeTune_fix", value);
    }

    public int getAsrCalculation() {
        return (Integer) prefs.get("asrCalculation", 0);
    }

    public void setAsrCalculation(int methodValue) {
        prefs.save("asrCalculation", methodValue);
    }

    public int getIsmakAdjust() {
        return (Integer) prefs.get("ismakAdjust", 0);
    }

    public void setIsmakAdjust(int value) {
        prefs.save("ismakAdjust", value);
    }

    public boolean isIsmakEnabled() {
        return (Boolean) prefs.get("ismakEnable", false);
    }

    public void setIsmakEnabled(boolean enableIsmak) {
        prefs.save("ismakEnable", enableIsmak);
    }

    public int getHighLatitudeAdjustment() {
        // migrates the old value to the "_fix" key
        if (prefs.contains("highLatitudeAdjustment")) {
            int oldValue = (Integer) prefs.get("highLatitudeAdjustment", 0);
            // Positive old values are shifted down by one and 0 stays 0; e.g. an old 3 is saved
            // and returned as 2.
            if (oldValue > 0) oldValue--;
            // Removing the old key makes the migration run only once; later calls read the _fix
            // key.
            prefs.remove("highLatitudeAdjustment");
            setHighLatitudeAdjustmentFix(oldValue);
            return oldValue;
        } else {
            return (Integer) prefs.get("highLatitudeAdjustment_fix", 0);
        }
    }

    public void setHighLatitudeAdjustmentFix(int method) {
        prefs.save("highLatitudeAdjustment_fix", method);
    }

    /**
     * The default position 2 maps to an offset of 0 in getHijriCorrectionOffset.
     */
    public int getHijriCorrectionDays() {
        return (Integer) prefs.get("hijriCorrectionDaysPositon", 2);
    }

    public void setHijriCorrectionDays(int hijriCorrectionDaysPositon) {
        prefs.save("hijriCorrectionDaysPositon", hijriCorrectionDaysPositon);
    }

    public int getDaylightSavingTime() {
        return (Integer) prefs.get("daylightSavingTime", 0);
    }

    public void setDaylightSavingTime(int method) {
        prefs.save("daylightSavingTime", method);
    }

    public boolean isDistanceUnitMile() {
        return (Boolean) prefs.get("distanceUnitMile", false);
    }


    public void setDistanceUnitMile(boolean isMile) {
        prefs.save("distanceUnitMile", isMile);
    }


    /**
     * Each wallpaper id has its own counter, stored under "WallpaperCount_" followed by the id.
     */
    public int getWallpaperCount(int id) {
        return (Integer) prefs.get("WallpaperCount_" + id, 0);
    }


    public void setWallpaperCount(int id, int count) {
        prefs.save("WallpaperCount_" + id, count);
    }


    public int getWallpaperNewCount(int id) {
        return (Integer) prefs.get("WallpaperNewCount_" + id, 0);

    }

    public void setWallpaperNewCount(int id, int count) {
        prefs.save("WallpaperNewCount_" + id, count);
    }

    public String getWallpaperFile() {
        return (String) prefs.get("WallpaperFile", "");

    }

    public void setWallpaperFile(String filePath) {
        prefs.save("WallpaperFile", filePath);
    }

    public boolean isCov19CacheExpired() {
        // A missing load time reads as 0, so the cache counts as expired until markCov19Loaded has
        // run.
        long loadTime = (Long) prefs.get("cov19LoadTime", 0L);
        // expires 4 hours after the last load
        return System.currentTimeMillis() - loadTime > 14400000L;
    }

    public void markCov19Loaded() {
        prefs.put("cov19LoadTime", System.currentTimeMillis());
    }

    public void setLocalWallPaperConfig(String config) {
        prefs.save("LocalWallPaperConfig_v3", config);
    }

    public String getLocalWallPaperConfig() {
        return (String) prefs.get("LocalWallPaperConfig_v3", "");
    }

    /**
     * Parses a fresh list on every call, so changes to the returned list are not saved until it is
     * passed to setTasbilhList or to the add, remove or update methods; an absent key yields an
     * empty list.
     */
    public List getTasbilhList() {
        String json = (String) prefs.get("TasbilhList", "[]");
        Type typeRef = TypeToken.getParameterized(List.class, TasbilhModel.class).getType();
        return GSON.fromJson(json, typeRef);
    }

    public void setTasbilhList(List tasbilhModels) {
        // null and empty lists are both stored as "[]", so the key exists afterwards and
        // hasTasbilhList reports true.
        if (tasbilhModels != null && tasbilhModels.size() != 0) {
            prefs.put("TasbilhList", GSON.toJson(tasbilhModels));
            return;
        }
        prefs.put("TasbilhList", "[]");
    }

    /**
     * New entries go to the front of the list; the whole list is re-serialized and the updated
     * list is returned.
     */
    public List addTasbilh(TasbilhModel tasbilhModel) {
        List tasbilhModels = getTasbilhList();
        tasbilhModels.add(0, tasbilhModel);
        prefs.put("TasbilhList", GSON.toJson(tasbilhModels));
        return tasbilhModels;
    }

    public List removeTasbilh(TasbilhModel tasbilhModel) {
        List tasbilhModels = getTasbilhList();
        // indexOf matches through TasbilhModel.equals, so the argument need not be the same object
        // as the stored entry.
        int index = tasbilhModels.indexOf(tasbilhModel);
        // An entry that is not found leaves the store untouched, and the list is returned as read.
        if (index < 0) return tasbilhModels;
        tasbilhModels.remove(index);
        prefs.put("TasbilhList", GSON.toJson(tasbilhModels));
        return tasbilhModels;
    }

    public List updateTasbilh(TasbilhModel tasbilhModel) {
        List tasbilhModels = getTasbilhList();
        int index = tasbilhModels.indexOf(tasbilhModel);
        if (index < 0) return tasbilhModels;
        // Removing and then re-inserting at the same index swaps in the new object while keeping
        // its position in the list.
        tasbilhModels.remove(index);
        tasbilhModels.add(index, tasbilhModel);
        prefs.put("TasbilhList", GSON.toJson(tasbilhModels));
        return tasbilhModels;
    }


    /**
     * The count is 1 when nothing has been saved.
     */
    public long getCurrentTasbilh() {
        return (Long) prefs.get("CurrentTasbilh", 1L);
    }


    public void setCurrentTasbilh(long count) {
        prefs.put("CurrentTasbilh", count);
    }

    public int getTasbilhLevelOrDefault(int defaultValue) {
        return (Integer) prefs.get("tasbilhLevel", defaultValue);
    }

    public int getTasbilhTotalNum() {
        return (Integer) prefs.get("tasbilhTotalNum", 0);
    }

    public void setTasbilhLevel(int level) {
        prefs.put("tasbilhLevel", level);
    }


    public int getTuneBright(Context context) {
        // Falls back to the current screen brightness from QuranDataManager when no value has been
        // saved.
        return (Integer) prefs.get("tuneBright", QuranDataManager.getScreenBrightness(context));
    }

    public void setTuneBright(int value) {
        prefs.save("tuneBright", value);
    }


    public String getTranslationId() {
        // null when no translation has been chosen, while getTranslationName has its own default.
        return (String) prefs.get("translation_id", null);
    }

    /**
     * Id and name are written as a pair, so getTranslationName stays matched to getTranslationId.
     */
    public void setTranslation(String transalationId, String tranlasationName) {
        prefs.save("translation_id", transalationId);
        prefs.save("translation_name", tranlasationName);
    }

    public String getTranslationName() {
        return (String) prefs.get("translation_name", "English");
    }


    public String getTransliterationId() {
        return (String) prefs.get("transliteration_id", null);
    }


    public void setTransliterationId(String transliterationId) {
        prefs.save("transliteration_id", transliterationId);
    }


    /**
     * The mode is stored as its enum ordinal (Vibrate 0, SOUND 1, MUTE 2), so reordering the
     * constants would change what saved values mean.
     */
    public NotifyMode getTasbihNotifyMode() {
        return NotifyMode.values()[(Integer) prefs.get("TasbihNotifyMode", 0)];
    }

    public void setTasbihNotifyMode(NotifyMode mode) {
        prefs.put("TasbihNotifyMode", mode.ordinal());
    }


    /**
     * Together with the minute getter, the default time is 21:30 when unset.
     */
    public int getDailyVerseNotificationHour() {
        return (Integer) prefs.get("dailyVerseNotificationHour", 21);
    }


    public int getDailyVerseNotificationMinute() {
        return (Integer) prefs.get("dailyVerseNotificationMinute", 30);
    }


    public void setDailyVerseNotificationTime(int hour, int min) {
        prefs.save("dailyVerseNotificationHour", hour);
        prefs.save("dailyVerseNotificationMinute", min);
    }

    public boolean isQuranDailyVerseEnabled() {
        return (Boolean) prefs.get("quranDailyVerseEnable", true);
    }


    public void setQuranDailyVerseEnabled(boolean enable) {
        prefs.save("quranDailyVerseEnable", enable);
    }


    public boolean isQuranProgressRemind() {
        return (Boolean) prefs.get("quranProgressRemind", false);
    }


    public void setQuranProgressRemind(boolean enable) {
        prefs.save("quranProgressRemind", enable);
    }


    /**
     * Reads the store only while the cache still holds -1.
     */
    public int getRepeatJuzMethodPosition() {
        if (repeatJuzMethodCache == -1) {
            repeatJuzMethodCache = (Integer) prefs.get("repeatJuzMethodPosition", 0);
        }
        return repeatJuzMethodCache;
    }


    public void setRepeatJuzMethodPosition(int position) {
        repeatJuzMethodCache = position;
        prefs.save("repeatJuzMethodPosition", position);
    }


    /**
     * Positions above 4 are clamped to 4 before indexing the repeat_methods string array, e.g. a
     * stored 6 shows the name at index 4.
     */
    public String getRepeatMethodName() {
        int method = getRepeatJuzMethodPosition();
        if (method > 4) method = 4;

        Context context = BaseApplication.getInstance();
        return context.getResources().getStringArray(R.array.repeat_methods)[method];
    }

    public void enableAudioRecitation(String recitationId) {
        // The key is the recitation id followed by "AudioRecitation".
        prefs.put(recitationId + "AudioRecitation", true);
    }


    /**
     * Checks in order: one built-in recitation id is always enabled, premium users get every
     * recitation, and otherwise the per-id flag set by enableAudioRecitation decides.
     */
    public boolean isAudioRecitationEnabled(String recitationId) {
        if ("saad-al-ghamdi".equalsIgnoreCase(recitationId)) {
            return true;
        }
        if (PremiumManager.getInstance().isPremium()) return true;

        return (Boolean) prefs.get(recitationId + "AudioRecitation", false);
    }

    /**
     * Replaces the saved locations in LocaleManager and then posts PrayerTimeChangedEvent so
     * prayer-time listeners refresh.
     */
    public void updateLocations(List locations) {
        LocaleManager.getInstance().setLocations(locations);
        EventBus.getDefault().post(new PrayerTimeChangedEvent());
    }

    /**
     * Adds the location through LocaleManager first and syncs the resulting list to UserDataStore;
     * unlike updateLocations, no event is posted here.
     */
    public void saveLocation(LocationCompat location) {
        List locs = LocaleManager.getInstance().addLocation(location);
        UserDataStore.getInstance().saveLocationList(locs);
    }


    public String getAudioRecitation() {
        if (audioRecitation == null) {
            // The default is the built-in recitation id that isAudioRecitationEnabled always
            // allows.
            audioRecitation = (String) prefs.get("AudioRecitationv2", "saad-al-ghamdi");
        }
        return audioRecitation;
    }

    public void setAudioRecitation(String value) {
        audioRecitation = value;
        prefs.save("AudioRecitationv2", value);
    }

    public int getPlayAtEndMethod() {
        return (Integer) prefs.get("playAtEndMethod", 0);
    }

    public void setPlayAtEndMethod(int method) {
        prefs.save("playAtEndMethod", method);
    }

    public String getPlayAtEndMethodName(Context context) {
        String[] methods = context.getResources().getStringArray(R.array.stop_methods);
        // The stored method is used directly as an index into stop_methods, so it must stay within
        // that array's bounds.
        int index = (Integer) prefs.get("playAtEndMethod", 0);
        return methods[index];
    }

    public void setQuranFontFactor(int factor) {
        // Values outside 0 to 4 fall back to the default 2, e.g. 7 is saved as 2.
        if (factor < 0 || factor >= 5) {
            factor = 2;
        }
        prefs.save("quran_font_factor", factor);
    }

    public int getQuranFontFactor() {
        return (Integer) prefs.get("quran_font_factor", 2);
    }


    /**
     * True only for a non-empty value other than the literal "none"; isValidPlaceString performs
     * the same check.
     */
    public boolean isValidPlace(String place) {
        return TextUtils.isEmpty(place) ? false : !TextUtils.equals(place, "none");
    }


    /**
     * Returns an empty string when no location is set.
     */
    public String getCity() {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        if (location != null) {
            return location.getCity();
        } else {
            return "";
        }
    }


    public String getPlaceLatLngCache() {
        String val = (String) prefs.get("place_latlng_cache", "");
        return val;
    }

    public void setPlaceLatLngCache(String value) {
        prefs.put("place_latlng_cache", value);
    }

    public String getPlaceInfoCache() {
        String val = (String) prefs.get("place_hala_cache", "");
        return val;
    }

    public void setPlaceInfoCache(String value) {
        prefs.put("place_hala_cache", value);
    }

    public String getPlaceMosquesCache() {
        String val = (String) prefs.get("place_mosques_cache", "");
        return val;
    }


    public void setPlaceMosquesCache(String value) {
        prefs.put("place_mosques_cache", value);
    }

    public String getPlaceMosquesLatLngCache() {
        String val = (String) prefs.get("place_mosques_latlng_cache", "");
        return val;
    }

    public void setPlaceMosquesLatLngCache(String value) {
        prefs.put("place_mosques_latlng_cache", value);
    }


    /**
     * Premium users pass every check; otherwise each prayer time has its own flag, set by
     * setPrayerNotifyAdRewarded.
     */
    public boolean isPrayerNotifyAdRewarded(int prayerTime) {
        if (PremiumManager.getInstance().isPremium()) return true;

        return (Boolean) prefs.get(prayerTime + "PrayerNotifyAdReward", false);
    }


    public void setPrayerNotifyAdRewarded(int prayerTime) {
        prefs.put(prayerTime + "PrayerNotifyAdReward", true);
    }

    public void setPrayerNotifyAdhanId(PrayerType type, int adhanId) {
        prefs.put("PrayerNotifyAdhanId_" + type.getId(), adhanId);
    }

    /**
     * The adhan chosen for this prayer's notification by setPrayerNotifyAdhanId; 0 when none was
     * chosen.
     */
    public int getPrayerNotifyAdhanId(PrayerType type) {
        return (Integer) prefs.get("PrayerNotifyAdhanId_" + type.getId(), 0);
    }

    public void setRawValue(String key, String value) {
        prefs.put(key, value);
    }

    public String getRawValue(String key) {
        // Returns the key itself when nothing is stored under it.
        return (String) prefs.get(key, key);
    }


    public boolean isQuranBgAdRewarded(int imgId) {
        // Image 1 is always available without a reward.
        if (imgId == 1) return true;

        if (PremiumManager.getInstance().isPremium()) return true;

        return (Boolean) prefs.get(imgId + "QuranBgAdReward", false);
    }


    public void setQuranBgAdRewarded(int imgId) {
        prefs.put(imgId + "QuranBgAdReward", true);
    }

    public boolean isWallPaperAdRewarded(String imgId) {
        if (PremiumManager.getInstance().isPremium()) return true;

        Boolean ret = (Boolean) prefs.get(imgId + "WallPaperAdReward", false);
        return ret;
    }

    public boolean isSingleWallPaperAdRewarded(WallpaperItemModel item) {
        if (PremiumManager.getInstance().isPremium()) return true;

        return (Boolean) prefs.get(item.getId() + "SingleWallPaperAdReward", false);
    }


    public void setWallPaperAdRewarded(String imgId) {
        prefs.put(imgId + "WallPaperAdReward", true);
    }

    public void setSingleWallPaperAdRewarded(WallpaperItemModel item) {
        prefs.put(item.getId() + "SingleWallPaperAdReward", true);
    }

    public void setLastVideoId(String videoId) {
        prefs.put("lastVideoId", videoId);
    }


    /**
     * Does nothing when there is no current location; otherwise it changes the method on that
     * location and saves it back through setLocation.
     */
    public void setLocationMethod(String method) {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        if (location != null) {
            location.setMethod(method);
            LocaleManager.getInstance().setLocation(location);
        }
    }

    /**
     * Returns null when no location is set.
     */
    public String getLocationMethod() {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        String result;
        if (location != null) {
            result = location.getMethod();
        } else {
            result = null;
        }
        return result;
    }


    /**
     * PRAYER uses a fixed key, and the other listed types build the key from the enum name, e.g.
     * FASTING reads "FASTINGTrackerRecord"; the result is an empty string when unset.
     */
    public String getTrackerRecord(PrayerRecordRepository.RecordType type) {
        String key = "";
        switch (type) {
            case PRAYER:
                key = "PrayerTrackerPrayerRecord";
                break;

            case FASTING:
            case READING:
            case TRAWEEH:
                key = type.name() + "TrackerRecord";
                break;
        }
        return (String) prefs.get(key, "");
    }


    public void setTrackerRecord(PrayerRecordRepository.RecordType type, String value) {
        String key = "";
        switch (type) {
            case PRAYER:
                key = "PrayerTrackerPrayerRecord";
                break;
            case FASTING:
            case READING:
            case TRAWEEH:
                key = type.name() + "TrackerRecord";
                break;
        }
        // null is stored as an empty string, so a later read returns "" whether the value was
        // cleared or never set.
        if (value == null) value = "";
        prefs.put(key, value);
    }


    public boolean hasTasbilhList() {
        return prefs.contains("TasbilhList");
    }


    /**
     * The app language becomes the default only when it is en, ar, fr or ru, otherwise en is used,
     * and a saved choice always takes precedence; e.g. app language de with nothing saved gives
     * en.
     */
    public String getQuoraLanguage() {
        String language = AppConfigManager.getInstance(BaseApplication.getInstance()).getLanguage();
        if (!(language.equals("en") || language.equals("ar") || language.equals("fr") || language.equals("ru"))) {
            language = "en";
        }
        return (String) prefs.get("QuoraLanguage", language);
    }


    public void setQuoraLanguage(String value) {
        prefs.save("QuoraLanguage", value);
    }


    public int getPrayerTimeFormat() {
        return (Integer) prefs.get("PrayerTimeFormat", 0);
    }

    public void setPrayerTimeFormat(int position) {
        prefs.save("PrayerTimeFormat", position);
        // Posted so listeners pick up the new time format.
        EventBus.getDefault().post(new PrayerTimeChangedEvent());
    }


    public int getPrayerNameType() {
        return (Integer) prefs.get("prayerNameType", 0);
    }


    /**
     * Lets callers tell an explicit 0 apart from an unset value, which getPrayerNameType cannot
     * do.
     */
    public boolean hasPrayerNameType() {
        return prefs.contains("prayerNameType");
    }

    public void setPrayerNameType(int nameType) {
        // Negative values are saved as 0.
        if (nameType < 0) nameType = 0;
        prefs.save("prayerNameType", nameType);
    }


    public boolean isPrayerHelpTipsShown() {
        return (Boolean) prefs.get("isPrayerHelpTipsShow", false);
    }

    public void markPrayerHelpTipsShown() {
        prefs.save("isPrayerHelpTipsShow", true);
    }

    public boolean isNotificationTipsShown() {
        // Reads the store only once; markNotificationTipsShown sets both the cache and the store.
        if (notificationTipsShown == null) {
            notificationTipsShown = (Boolean) prefs.get("isNotificationTipsShow", false);
        }
        return notificationTipsShown;
    }

    public void markNotificationTipsShown() {
        notificationTipsShown = true;
        prefs.save("isNotificationTipsShow", true);
    }


    public void setNotificationMuteTimestamp(long time) {
        prefs.save("notificationMuteTimestamp", time);
        // The alarms in the muted hours are dropped, or set again on unmute.
        PrayerAlarmScheduler.scheduleAllPrayerAlarms(BaseApplication.getInstance());
    }


    /**
     * The timestamp marks when muting ends, so notifications are muted only while the current time
     * is before it, and the default 0 means not muted.
     */
    public boolean isNotificationMuted() {
        long timestamp = (Long) prefs.get("notificationMuteTimestamp", 0L);
        return System.currentTimeMillis() < timestamp;
    }


    public boolean isVibrationEnabled() {
        return (Boolean) prefs.get("enableVibration", true);
    }

    public void setVibrationEnabled(boolean value) {
        prefs.save("enableVibration", value);
    }


    public boolean isKeepScreenOn() {
        return (Boolean) prefs.get("keepScreenOn", false);
    }

    public void setKeepScreenOn(boolean value) {
        prefs.save("keepScreenOn", value);

    }

    public boolean isAutoScroll() {
        return (Boolean) prefs.get("autoScroll", true);
    }

    public void setAutoScroll(boolean scroll) {
        prefs.save("autoScroll", scroll);
    }

    public boolean isTajweedEnabled() {
        return (Boolean) prefs.get("tajweedEnable", true);
    }


    public void setTajweedEnabled(boolean value) {
        prefs.save("tajweedEnable", value);
    }

    public int getQuranThemeIndex() {
        // The default theme index is 1.
        return (Integer) prefs.get("quranThmeIndex2", 1);
    }

    public void setQuranThemeIndex(int architectureIndex) {
        prefs.save("quranThmeIndex2", architectureIndex);
    }

    public void setLastQuranShowMode(boolean continuous) {
        prefs.put("LastQuranShowMode", continuous);
    }

    public boolean isLastQuranShowMode() {
        return (Boolean) prefs.get("LastQuranShowMode", false);
    }

    public boolean isFirstAudioSetting() {
        return (Boolean) prefs.get("isFirstAudioSettingAppear", true);
    }

    public void markFirstAudioSettingShown() {
        prefs.save("isFirstAudioSettingAppear", false);
    }

    /**
     * These generic flag helpers work with any non-empty key name and ignore empty or null names.
     */
    public boolean hasSetting(String type) {
        if (TextUtils.isEmpty(type)) return false;
        return prefs.contains(type);
    }

    public void markSettingTrue(String type) {
        if (TextUtils.isEmpty(type)) return;
        prefs.put(type, true);
    }

    public boolean isValidPlaceString(String place) {
        return TextUtils.isEmpty(place) ? false : !TextUtils.equals(place, "none");
    }


    /**
     * Order matters, because ordinals are what the tasbih notify mode methods store.
     */
    public enum NotifyMode {
        Vibrate,
        SOUND,
        MUTE;


        /**
         * Returns a new array in declaration order on each call.
         */
        public static NotifyMode[] allModes() {
            return new NotifyMode[]{Vibrate, SOUND, MUTE};
        }
    }
}
