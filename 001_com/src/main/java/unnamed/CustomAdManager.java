package unnamed;

import com.dranonor.muslim.qibla.customad.CustomAdConfig;
import com.dranonor.muslim.qibla.customad.CustomAdType;

/**
 * The house ads: holds the CustomAdConfig and hands out its native ad while that ad is enabled.
 * With no config given, house ads are off.
 */
public class CustomAdManager {

    public static CustomAdManager instance;

    public CustomAdConfig config;

    public static synchronized CustomAdManager getInstance() {
        if (instance == null) {
            instance = new CustomAdManager();
        }
        return instance;
    }

    public boolean isCustomAdEnabled() {
        return config != null && config.isNativeAdEnable();
    }

    public CustomAdType getCustomAd() {
        // Does not check config. Call isCustomAdEnabled first, because a null config throws here.
        return config.getNativeAd();
    }
}
