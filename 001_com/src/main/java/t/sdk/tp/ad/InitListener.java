package t.sdk.tp.ad;

/**
 * Told once when the SDK has finished its init.
 */
public interface InitListener {
    /**
     * success is false when the ad config could not be read (see AdSdkLifecycle.init).
     */
    void OnInitFinish(boolean success);
}
