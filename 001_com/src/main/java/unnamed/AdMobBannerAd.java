/*
 * Banner form of BaseAdMobAd that owns an AdView with a fixed width and height and places it in a
 * supplied RelativeLayout. requestAd attaches the view, sets its size, unit ID and listener, then
 * loads the request; removeAdView detaches it again.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAd extends BaseAdMobAd {
    public int width;
    public int height;
    public AdView adView;
    public RelativeLayout container;
    public AdMobBannerAd(Context cx, RelativeLayout container, AdSlot slot, AdUnitConfig mAd, int width, int height, AdLoadListener loadListener, ImpressionListener impressionListener) {
        super(cx, mAd, slot, loadListener);
        this.container = container;
        this.width = width;
        this.height = height;
        this.adView = new AdView(context);
        // requestAd casts this field back to AdMobListenerAdapter to get its AdListener, so it
        // must keep that type.
        this.listenerAdapter = new AdMobListenerAdapter(impressionListener, this);
    }

    @Override
    public void requestAd(AdRequest request, AdLoadResultCallback callback) {
        // With a null container the whole request is skipped and nothing is loaded.
        if (this.container != null && this.adView != null) {
            this.container.addView(this.adView);
            // The AdMob AdSize constructor reads width and height as density-independent pixels.
            this.adView.setAdSize(new AdSize(this.width, this.height));
            this.adView.setAdUnitId(this.adConfig.getAdUnitId());
            this.adView.setAdListener(((AdMobListenerAdapter) this.listenerAdapter).getAdListener());
            this.adView.loadAd(request);
        }

    }

    public void removeAdView() {
        if (this.container != null && adView != null) {
            this.container.removeView(adView);
        }
    }
}
