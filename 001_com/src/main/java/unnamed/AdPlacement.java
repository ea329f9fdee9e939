package unnamed;

/**
 * The app's ad placements. Each name is the ad id of the placement in the ad SDK's config
 * (TpApi), and the ad facade (tp.ai.red AdManager) loads and shows ads by placement.
 */
public enum AdPlacement {
    /**
     * Renaming a constant changes the ad id it asks the config for.
     */
    Interstitial,
    InterstitialNative,
    Reward,
    AppOpen,
    Banner,
    MREC_Main,
    MREC_Loading,
    MREC_Dialog,
    MREC_Lang,
    MREC_Dialog_Mini,
    /** Native ad of the exit dialog. */
    NativeAd_MainExit
}
