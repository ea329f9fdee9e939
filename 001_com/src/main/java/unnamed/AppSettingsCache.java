/*
 * Caches app launch, rating-dialog and ad-count settings backed by the "settings" KeyValueStore,
 * which the constructor fetches from AppConfigManager, behind one lazily created shared instance.
 * The two boolean flags and the two counters are read from the store on first use and then kept in
 * fields. Setters and increment methods write both the field and the store, so later reads skip
 * the store. Interest-ad times, native-ad control values and the last open time are read from the
 * store on every call.
 */
package unnamed;

public class AppSettingsCache {
    public static AppSettingsCache instance;
    public final KeyValueStore settings;
    public Boolean firstOpen = null;
    public Boolean rateDlgOpen = null;
    /**
     * Zero means not yet loaded, so a stored count of zero is read from the store again on every
     * get until the count is incremented.
     */
    public long lastInterCount = 0;
    public long lastRewardCount = 0;

    public long getLastRewardCount() {
        if (this.lastRewardCount == 0) {
            this.lastRewardCount = ((Long) this.settings.get("lastRewardCount", Long.valueOf(0l))).longValue();
        }
        return this.lastRewardCount;
    }

    /**
     * Besides being a synchronized method, it also locks the class inside. The first call builds
     * the instance, and that is when the store is fetched from AppConfigManager.
     */
    public static synchronized AppSettingsCache getInstance() {
        AppSettingsCache appSettingsCache;
        synchronized (AppSettingsCache.class) {
            if (instance == null) {
                instance = new AppSettingsCache();
            }
            appSettingsCache = instance;
        }
        return appSettingsCache;
    }

    public AppSettingsCache() {
        this.settings = AppConfigManager.getInstance().getStore("settings");
    }

    public boolean isFirstOpen() {
        if (this.firstOpen == null) {
            this.firstOpen = (Boolean) this.settings.get("firstOpen", Boolean.TRUE);
        }
        return this.firstOpen.booleanValue();
    }

    public long getLastInterCount() {
        if (this.lastInterCount == 0) {
            this.lastInterCount = ((Long) this.settings.get("LastInterCount", 0L)).longValue();
        }
        return this.lastInterCount;
    }

    /**
     * Each interest tag gets its own key, made of the tag followed by "LastInterestAdTime". With
     * nothing stored, the result is 0.
     */
    public long getLastInterestAdTime(String interestTag) {
        return ((Long) this.settings.get(interestTag + "LastInterestAdTime", Long.valueOf(0))).longValue();
    }

    public boolean isMainNativeAdEnabled() {
        return ((Boolean) this.settings.get("MainNativeAdControlEnable", Boolean.TRUE)).booleanValue();
    }

    public int getMainNativeAdVersion() {
        return ((Integer) this.settings.get("MainNativeAdControlVersion", 0)).intValue();
    }

    public boolean isRateDlgOpen() {
        if (this.rateDlgOpen == null) {
            this.rateDlgOpen = (Boolean) this.settings.get("RateDlgOpen", Boolean.FALSE);
        }
        return this.rateDlgOpen.booleanValue();
    }

    /**
     * With no stored value the current time is returned, so a caller comparing against now sees no
     * elapsed time.
     */
    public long getLastOpenTime() {
        return ((Long) this.settings.get("LastOpenTime", Long.valueOf(System.currentTimeMillis()))).longValue();
    }

    public void setFirstOpen(boolean flag) {
        this.firstOpen = Boolean.valueOf(flag);
        this.settings.put("firstOpen", this.firstOpen.booleanValue());
        // Setting the flag to false also stamps the last open time with now. Setting it to true
        // leaves the stored time unchanged.
        if (!flag) {
            setLastOpenTime(System.currentTimeMillis());
        }
    }

    public void setLastInterestAdTime(String interestTag, long value) {
        this.settings.put(interestTag + "LastInterestAdTime", value);
    }

    public void setRateDlgOpen() {
        this.rateDlgOpen = Boolean.TRUE;
        this.settings.put("RateDlgOpen", this.rateDlgOpen);
    }

    public void setLastOpenTime(long t) {
        this.settings.put("LastOpenTime", t);
    }

    public long incrementInterCount() {
        // Loads the stored count into the field first, so the increment continues from the saved
        // value rather than from zero. For example, a stored 4 becomes field 4, then 5 is saved
        // and returned.
        getLastInterCount();
        this.lastInterCount++;
        this.settings.put("LastInterCount", this.lastInterCount);
        return this.lastInterCount;
    }

    public long incrementRewardCount() {
        getLastRewardCount();
        this.lastRewardCount++;
        this.settings.put("lastRewardCount", this.lastRewardCount);
        return this.lastRewardCount;
    }
}
