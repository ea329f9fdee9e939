/*
 * Wraps Google Mobile Ads interstitials in the shared base adapter. The constructor installs an
 * InterstitialLoadHandler, loadAd requests an ad whose result goes to that handler, and show
 * displays the held ad or reports a not-loaded error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdAdapter extends BaseAdAdapter implements ShowableAd {

    public InterstitialAdAdapter(Context context, AdParams adapterParams, AdConfiguration configuration, LoadListener loadCallback, AdEventListener adEventListener) {
        super(context, configuration, adapterParams, loadCallback);
        loadHandler = new InterstitialLoadHandler(adEventListener, this);
    }

    @Override
    public void loadAd(AdRequest adRequest, InterstitialLoadCallback interstitialAdLoadCallback) {
        // The load result goes to the handler's own callback rather than to the
        // interstitialAdLoadCallback argument.
        InterstitialAd.load(super.context, super.configuration.getAdUnitId(), adRequest, ((InterstitialLoadHandler) super.loadHandler).getLoadCallback());
    }

    @Override
    public void show(Activity activity) {
        // With no ad held, the error handler receives AdErrors.adNotLoaded and nothing is thrown.
        if (super.ad != null) {
            ((InterstitialAd) super.ad).show(activity);
        } else {
            super.errorHandler.handleError(AdErrors.adNotLoaded(super.configuration));
        }
    }

}
