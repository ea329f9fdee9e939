package unnamed;

import android.text.TextUtils;

import com.almelia.business.entity.LocationCompat;
import com.caltezo.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's location store, kept in the "location" key-value store: the current location that
 * prayer times, Qibla and the home header use, and the list of located places (newest first) that
 * is backed up with the user's data.
 */
public class LocaleManager {

    public static LocaleManager instance;
    public static Gson gson = new Gson();

    /**
     * Opened once, when the singleton is created.
     */
    public final KeyValueStore store = AppConfigManager.getInstance().getStore("location");
    public LocationCompat location;
    public boolean loaded;

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    /**
     * The current location, or null before the user has one.
     */
    public synchronized LocationCompat getLocation() {
        // Read from the store once and then cached. Writes must go through setLocation to keep the
        // cache and the store in step.
        if (!loaded) {
            String json = (String) store.get("current_location", null);
            // A missing or empty value means no location.
            location = TextUtils.isEmpty(json) ? null : gson.fromJson(json, LocationCompat.class);
            loaded = true;
        }
        return location;
    }

    public synchronized void setLocation(LocationCompat location) {
        this.location = location;
        loaded = true;
        // A null location removes the key through KeyValueStore.put.
        store.put("current_location", location == null ? null : gson.toJson(location));
        // The adhan alarms follow the place (the first one found, or a new city).
        PrayerAlarmScheduler.scheduleAllPrayerAlarms(BaseApplication.getInstance());
    }

    /**
     * Gives 0 without a location, which callers can't tell from a real 0 coordinate.
     */
    public double getLatitude() {
        LocationCompat current = getLocation();
        return current == null ? 0 : current.getLat();
    }

    public double getLongitude() {
        LocationCompat current = getLocation();
        return current == null ? 0 : current.getLng();
    }

    /**
     * The current city, or "" when there is no location or it has no address.
     */
    public String getLocationName() {
        LocationCompat current = getLocation();
        return current == null || !current.hasAddress() ? "" : current.getCity();
    }

    public synchronized List<LocationCompat> getLocations() {
        // Parsed anew on every call, so each caller gets its own list.
        String json = (String) store.get("location_list", "[]");
        return gson.fromJson(json, TypeToken.getParameterized(List.class, LocationCompat.class).getType());
    }

    /**
     * Puts the location first in the list, dropping an older entry for the same city (or, without
     * an address, the same coordinates), and returns the new list.
     */
    public synchronized List<LocationCompat> addLocation(LocationCompat location) {
        List<LocationCompat> locations = getLocations();
        // Walks backwards so removing one entry doesn't skip the next. Every match is removed, not
        // only the first.
        for (int i = locations.size() - 1; i >= 0; i--) {
            LocationCompat old = locations.get(i);
            // With an address, entries match by city alone, whatever their coordinates. Without
            // one, only address-less entries with exactly equal lat and lng match.
            boolean same = location.hasAddress()
                    ? TextUtils.equals(old.getCity(), location.getCity())
                    : !old.hasAddress() && old.getLat() == location.getLat() && old.getLng() == location.getLng();
            if (same) {
                locations.remove(i);
            }
        }
        // Nothing here caps the length of the list.
        locations.add(0, location);
        store.put("location_list", gson.toJson(locations));
        return locations;
    }

    /**
     * Replaces the list (a restore from backup). Its first entry becomes the current location.
     */
    public synchronized void setLocations(List<LocationCompat> locations) {
        // A null list is stored as an empty one.
        if (locations == null) {
            locations = new ArrayList<>();
        }
        store.put("location_list", gson.toJson(locations));
        // An empty list clears the saved places but keeps the current location, and the alarms are
        // not rescheduled.
        if (!locations.isEmpty()) {
            setLocation(locations.get(0));
        }
    }
}
