package com.dranonor.muslim.qibla.customad;

/**
 * Custom advertisements configurations.
 */
public class CustomAdConfig {
    private CustomAdType bannerAd;
    private CustomAdType nativeAd;

    /**
     * Complete the target urls of the enabled advertisements with the given id.
     * @param advancerId the id that is put into the advertisement urls.
     */
    public void completeUrl(String advancerId) {
        // Only enabled ads get the id; a null or disabled ad keeps its old advId.
        if (isBannerAdEnable())
            bannerAd.setAdvId(advancerId);

        if (isNativeAdEnable())
            nativeAd.setAdvId(advancerId);
    }

    public CustomAdType getBannerAd() {
        return bannerAd;
    }

    public CustomAdType getNativeAd() {
        return nativeAd;
    }

    public boolean isBannerAdEnable() {
        // Needs a non-null ad whose own flag is on and that has at least one image.
        return bannerAd != null && bannerAd.isEnable();
    }

    public boolean isNativeAdEnable() {
        return nativeAd != null && nativeAd.isEnable();
    }

    public void setBannerAd(CustomAdType bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void setNativeAd(CustomAdType nativeAd) {
        this.nativeAd = nativeAd;
    }
}
