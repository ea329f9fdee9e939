package unnamed;

import com.almelia.business.entity.LocationCompat;

/**
 * Sticky EventBus event: a new fix lies in another city than the stored location. The home screen
 * asks whether to switch to the local (newly detected) location; the net location is the stored
 * one it would replace.
 */
public class CityChangeEvent {

    public final LocationCompat localLocation;
    public final LocationCompat netLocation;

    /**
     * Neither argument is checked for null.
     */
    public CityChangeEvent(LocationCompat localLocation, LocationCompat netLocation) {
        this.localLocation = localLocation;
        this.netLocation = netLocation;
    }

    public LocationCompat getLocalLocation() {
        return localLocation;
    }

    public LocationCompat getNetLocation() {
        return netLocation;
    }
}
