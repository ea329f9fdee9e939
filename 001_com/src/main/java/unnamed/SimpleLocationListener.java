package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Adapter over {@link LocationListener}: a fix arrives as {@link #onLocation(Location)}; the
 * provider callbacks do nothing unless overridden.
 */
public abstract class SimpleLocationListener implements LocationListener {

    /**
     * This is the one method a subclass must write. Every fix is passed to it unfiltered.
     */
    public abstract void onLocation(Location location);

    @Override
    public void onLocationChanged(Location location) {
        onLocation(location);
    }

    /**
     * The provider callbacks have empty bodies, so subclasses override only the ones they need.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
