package tp.ai.app.activity;

import android.app.Activity;
import android.os.Bundle;

import tp.ai.red.ad.core.AdManager;
import tp.ai.red.ad.model.CustomData;
import tp.ai.red.ad.tpsdk.AdHelper;

import unnamed.AdLogger;
import unnamed.AdPlacement;
import unnamed.PremiumManager;

/**
 * The resume ad, started by UserLifeCycleMgr when the app comes back after a pause of 5 s or more:
 * shows the ad stack's loaded app-open ad (AdPlacement.AppOpen) over this screen and closes with
 * it. With none loaded it asks for one for the next resume and closes at once; premium users get
 * none.
 */
public class FullADActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first, so premium users neither see nor preload a resume ad.
        if (PremiumManager.getInstance().isPremium()) {
            finish();
            return;
        }
        if (!AdHelper.GetSingleton().IsAvabile(AdPlacement.AppOpen)) {
            AdLogger.log("FullADActivity: no resume ad ready");
            CustomData customData = new CustomData();
            customData.customData = AdManager.GetSingleton().GetSign();
            customData.userId = AdManager.GetSingleton()._userToken;
            // The callbacks are empty because this screen closes at once and waits for no result;
            // the load is meant for the next resume.
            AdHelper.GetSingleton().Load(this, AdPlacement.AppOpen, (v, p) -> {
            }, (v, p) -> {
            }, (v, p, msg) -> {
            }, customData, null);
            finish();
            return;
        }
        // Raised like the other full-screen ads, so the pause this ad causes asks no resume ad.
        AdManager.GetSingleton().SetShowing(true);
        // Two of the callbacks lead to onAdClosed, so either one clears the showing flag and ends
        // the screen.
        AdHelper.GetSingleton().Show(this, AdPlacement.AppOpen, (p1, p2, p3, p4) -> onAdClosed(), null,
                (p1, p2, p3, p4) -> onAdClosed(), null, null, null);
    }

    private void onAdClosed() {
        AdManager.GetSingleton().SetShowing(false);
        finish();
    }
}
