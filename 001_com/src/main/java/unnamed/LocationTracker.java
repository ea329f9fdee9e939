package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.caltezo.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands GPS and network fixes from the system {@link LocationManager} to the app's location
 * listeners. Updates run from {@link #addListener(SimpleLocationListener, boolean)} with start set
 * until {@link #stop()} or until the last listener is removed.
 */
public class LocationTracker implements LocationListener {

    public static final long MIN_TIME_MS = 5000;
    /**
     * A distance of 0 means updates come by time alone, at most every 5 seconds per provider.
     */
    public static final float MIN_DISTANCE_M = 0;
    public static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public static LocationTracker instance;

    // Listeners may remove themselves while a fix is being handed out.
    public final List<SimpleLocationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * True once at least one provider accepted the request; stop only unregisters when this is
     * set.
     */
    public boolean running;

    /**
     * Synchronized so two threads never build two trackers.
     */
    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * @param start also start the location updates when they are not running yet
     */
    public void addListener(SimpleLocationListener listener, boolean start) {
        // Adding the same listener twice is ignored, so it gets each fix once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (start) {
            start();
        }
    }

    public void removeListener(SimpleLocationListener listener) {
        listeners.remove(listener);
        // Removing the last listener stops updates. They resume only through addListener with
        // start set or an explicit start.
        if (listeners.isEmpty()) {
            stop();
        }
    }

    /**
     * Requests updates from each enabled provider among GPS and network on the main looper. Needs
     * the location permission; a provider that refuses it is only logged.
     */
    public void start() {
        // Keeps this listener from being registered with the manager twice.
        if (running) {
            return;
        }
        LocationManager manager = getLocationManager();
        for (String provider : PROVIDERS) {
            // A disabled provider is skipped. If none is enabled, running stays false and a later
            // start tries again.
            if (manager.isProviderEnabled(provider)) {
                // Before Android 12 the GPS provider refuses an app that holds only the coarse
                // permission; the network provider still serves it.
                try {
                    // The main looper makes every callback arrive on the main thread, whichever
                    // thread called start.
                    manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                    running = true;
                } catch (SecurityException e) {
                    DebugLog.e(e);
                }
            }
        }
    }

    public void stop() {
        if (running) {
            getLocationManager().removeUpdates(this);
            running = false;
        }
    }

    public LocationManager getLocationManager() {
        return (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onLocationChanged(Location location) {
        for (SimpleLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        for (SimpleLocationListener listener : listeners) {
            listener.onStatusChanged(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        for (SimpleLocationListener listener : listeners) {
            listener.onProviderEnabled(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (SimpleLocationListener listener : listeners) {
            listener.onProviderDisabled(provider);
        }
    }
}
