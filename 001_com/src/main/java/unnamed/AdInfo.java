package unnamed;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * What an AdMob ad view adds to the ad's report: the banner size as display_format, e.g.
 * "360x90".
 */
public class AdInfo {
    public String display_format;

    public static AdInfo fromAdView(AdView adView) {
        AdInfo info = new AdInfo();
        AdSize size = adView == null ? null : adView.getAdSize();
        if (size != null) {
            // Width and height in dp, as AdSize gives them. A null view or null size leaves
            // display_format null.
            info.display_format = size.getWidth() + "x" + size.getHeight();
        }
        return info;
    }
}
