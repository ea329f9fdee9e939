package unnamed;

/**
 * How an interstitial request is gated when it is passed to the ad manager. DEFAULT applies the
 * usual rules (premium, cooldown between ads).
 */
public enum AdShowStrategy {
    /**
     * The only strategy; passing it applies the default gating.
     */
    DEFAULT
}
