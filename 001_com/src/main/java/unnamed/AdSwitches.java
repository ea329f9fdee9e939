/*
 * Holds on/off flags for banner, interstitial, native, splash, reward and other ad kinds, plus a
 * visible flag. Banner, interstitial, native and splash start enabled, while reward and visible
 * start off. The setters return this so calls can chain, e.g. new
 * AdSwitches().setBannerEnabled(false).setVisible(true). Every field is public, so callers may
 * also read or write the flags directly.
 */
package unnamed;

public class AdSwitches {
    public boolean bannerEnabled = true;
    public boolean interEnabled = true;
    public boolean nativeEnabled = true;
    public boolean splashEnabled = true;
    public boolean rewardEnabled = false;
    public boolean visible = false;

    /**
     * These four flags have no accessors in this class, so they are read and set through the
     * public fields.
     */
    public boolean fullScreenEnabled = true;
    public boolean videoEnabled = true;
    public boolean textEnabled = true;
    public boolean iconEnabled = true;

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isInterEnabled() {
        return interEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public AdSwitches setNativeEnabled(boolean nativeEnabled) {
        this.nativeEnabled = nativeEnabled;
        return this;
    }

    public AdSwitches setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public AdSwitches setBannerEnabled(boolean enabled) {
        bannerEnabled = enabled;
        return this;
    }

    public AdSwitches setSplashEnabled(boolean enabled) {
        splashEnabled = enabled;
        return this;
    }
}
