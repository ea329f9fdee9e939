package t.sdk.tp.logic.model;

/**
 * Ad format of a configured ad key; it picks the network model that loads the key.
 */
public enum TpAdType {
    /**
     * The default of AdKeyInfo.type; it names no network format.
     */
    NONE,
    Interstitial,
    InterstitialNative,
    Reward,
    AppOpen,
    Banner,
    MREC
}
