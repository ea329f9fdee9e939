package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide observable states.
 */
public class LiveDataHolder {
    private static final LiveDataHolder INSTANCE = new LiveDataHolder();

    /**
     * Set to true when an interstitial closes and the remove-ads offer is due again
     * (InterstitialAdController.isRemoveAdExpired).
     */
    private final MutableLiveData<Boolean> removeAdExpired = new MutableLiveData<>();

    public static LiveDataHolder getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Boolean> getRemoveAdExpired() {
        return removeAdExpired;
    }
}
