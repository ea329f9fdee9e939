package unnamed;

/**
 * Kind of ad an app position (AdPosition) asks for, which picks the rules InterstitialAdController
 * applies: MAIN_VIEW_INTER interstitials keep a gap between them, REWARD_VIDEO is a rewarded ad.
 */
public enum AdPlacement2 {
    MAIN_VIEW_INTER,
    REWARD_VIDEO;

    /**
     * Names the kind in analytics and in the stored time of its last ad.
     */
    public String getKey() {
        // Uses the constant name, so renaming a kind changes analytics and orphans its stored
        // time.
        return name();
    }
}
