package unnamed;

/**
 * Told when an interstitial asked for by an app position has closed.
 */
public abstract class InterstitialListener {

    /**
     * The default only logs. A subclass overrides it to act once the ad is gone.
     */
    public void onAdClosed(AdPlacement2 placement2) {
        AdLogger.log("Interstitial closed: " + placement2);
    }
}
