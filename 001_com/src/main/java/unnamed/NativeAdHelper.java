package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.muslim.prayertimes.qibla.app.R;

/**
 * Puts a loaded AdMob native ad into the views of an ad layout: title, text, button and icon of
 * its info bar (bar_title, bar_desc, bar_download, bar_icon), registered with the NativeAdView so
 * AdMob counts their clicks. A layout may leave any of them out.
 */
public abstract class NativeAdHelper {

    /**
     * A view is registered only when the layout has it, so a missing view is never handed to the
     * ad view.
     */
    public static void bindNativeAd(Activity activity, NativeAdView adView, NativeAd nativeAd, View infoRoot) {
        TextView title = infoRoot.findViewById(R.id.bar_title);
        TextView desc = infoRoot.findViewById(R.id.bar_desc);
        TextView download = infoRoot.findViewById(R.id.bar_download);
        ImageView icon = infoRoot.findViewById(R.id.bar_icon);
        if (title != null) {
            title.setText(nativeAd.getHeadline());
            adView.setHeadlineView(title);
        }
        if (desc != null) {
            desc.setText(nativeAd.getBody());
            adView.setBodyView(desc);
        }
        if (download != null) {
            download.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(download);
        }
        // An ad without an icon leaves the icon view untouched and unregistered.
        if (icon != null && nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
        }
        // Set last: the asset views must be registered before the ad is attached for their clicks
        // to count.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The form of the full-screen ad (AdmobInterstitialNativeActivity): binds the ad as
     * bindNativeAd does. showClose shows the info bar's close button (btn_close), as the MREC
     * slots show it after binding; hasSkip is the screen's skip mode, where the ad may be left only
     * by the skip after its countdown, so the close stays hidden then.
     */
    public static void populateNativeAd(Activity activity, NativeAdView adView, NativeAd nativeAd, View infoRoot,
                                        boolean showClose, boolean hasSkip) {
        bindNativeAd(activity, adView, nativeAd, infoRoot);
        View close = infoRoot.findViewById(R.id.btn_close);
        if (close != null) {
            // Shown only when showClose is true and hasSkip is false; skip mode always hides it.
            close.setVisibility(showClose && !hasSkip ? View.VISIBLE : View.GONE);
        }
    }
}
