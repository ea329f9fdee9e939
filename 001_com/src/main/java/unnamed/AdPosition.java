package unnamed;

/**
 * Places in the app that ask for an ad. Interstitial positions map to MAIN_VIEW_INTER; the native
 * positions (home list) map to no AdPlacement2, so InterstitialAdController refuses to show an
 * interstitial for them.
 */
public enum AdPosition {
    /** Native ad of the home list (MREC_Main). */
    NativeAd_HomeList(null),
    /** Native ad of the home page; a load of it refreshes the home list. */
    PAGE_VIEW_NATIVE(null),
    InterestAd_Video(AdPlacement2.MAIN_VIEW_INTER),
    InterestAd_PrayerNotify(AdPlacement2.MAIN_VIEW_INTER),
    InterestAd_PrayerRecord(AdPlacement2.MAIN_VIEW_INTER);

    /**
     * Null for the native positions; callers must handle that before using the kind.
     */
    private final AdPlacement2 placement;

    AdPosition(AdPlacement2 placement) {
        this.placement = placement;
    }

    public AdPlacement2 getPlacement() {
        return placement;
    }

    /**
     * Names the position in analytics.
     */
    public String getName() {
        // The constant name, so renaming a position changes analytics.
        return name();
    }
}
