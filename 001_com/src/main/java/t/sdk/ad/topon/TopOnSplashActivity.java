package t.sdk.ad.topon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.muslim.prayertimes.qibla.app.R;

import unnamed.AdLogger;

/**
 * Full-screen host of a loaded TopOn splash ad (extra "SplashAdUnitId"). When the ad has not
 * shown within 5 s, the screen closes as if the ad was dismissed; TopOnSplashAd finishes it on
 * dismissal.
 */
public class TopOnSplashActivity extends Activity {

    private static final long SHOW_TIMEOUT_MS = 5000;

    private static TopOnSplashActivity instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TopOnSplashAd.SplashSlot slot;

    public static TopOnSplashActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topon_splash);
        String adUnitId = getIntent().getStringExtra("SplashAdUnitId");
        slot = adUnitId == null ? null : TopOnSplashAd.getInstance().getSlot(adUnitId);
        // super.finish is called directly because no timer is posted and instance is not set yet.
        if (slot == null || !slot.isAdReady()) {
            AdLogger.log("TopOnSplashActivity: no splash ad ready for " + adUnitId);
            super.finish();
            return;
        }
        instance = this;
        ViewGroup container = findViewById(R.id.splash_ad_container);
        slot.splashAd.show(this, container);
        // The timeout starts only after show is called; cancelTimer removes it once the ad is on
        // screen.
        handler.postDelayed(this::onShowTimeout, SHOW_TIMEOUT_MS);
    }

    /**
     * Called once the ad is on screen.
     */
    public void cancelTimer() {
        // The null token removes every pending callback of this handler, and the only one posted
        // is the show timeout.
        handler.removeCallbacksAndMessages(null);
    }

    private void onShowTimeout() {
        AdLogger.log("TopOnSplashActivity: splash ad did not show in time");
        // This reports a dismissal with null arguments, so the ad flow goes on as after a normal
        // close.
        slot.splashListener.onAdDismiss(null, null);
        finish();
    }

    /**
     * The back key does nothing, so the splash ad ends only by itself.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // The timer is cancelled on every finish, so the timeout cannot fire after the screen has
        // closed.
        cancelTimer();
        instance = null;
        super.finish();
    }
}
