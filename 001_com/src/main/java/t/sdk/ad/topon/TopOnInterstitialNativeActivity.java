/*
 * Shows the native ad held in a slot of TopOnInterstitialNativeAd, found by the ad unit id in the
 * launching intent. onCreate picks the layout from the skip flag and looks up the slot. Without an
 * ad it closes at once; otherwise it renders the ad and wires the skip text to
 * TopOnInterstitialNativeAd.CloseAD. The static instance is set only once an ad is found and is
 * cleared in finish, so getInstance returns null while no ad screen is live. startCountdown must
 * run after showNativeAd, because it uses the two text views that showNativeAd looks up.
 */
package t.sdk.ad.topon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.muslim.prayertimes.qibla.app.R;
import com.torvolia.nativead.api.NativeAd;
import com.torvolia.nativead.api.TUNativeAdView;
import com.torvolia.nativead.api.TUNativePrepareInfo;

import java.util.Locale;

import t.sdk.tp.tool.ViewUtil;

import unnamed.AdLogger;
import unnamed.NativeAdRenderer;

/**
 * Full-screen TopOn native ad shown as an interstitial, the TopOn form of
 * AdmobInterstitialNativeActivity: the same extras (InterNativeAdUnitId, InterNativeAdPosName,
 * InterNativeAdHasSkip) and the same skip countdown, started by the ad's impression.
 */
public class TopOnInterstitialNativeActivity extends Activity {

    private static TopOnInterstitialNativeActivity instance = null;

    private boolean hasSkip;
    private TextView timeText;
    private TextView skipText;
    /**
     * The countdown thread writes this value and updateCountdownText reads it on the UI thread.
     */
    private int remainingMillis = 0;

    public static TopOnInterstitialNativeActivity getInstance() {
        return instance;
    }

    @Override
    public void finish() {
        super.finish();
        instance = null;
    }

    /**
     * The back key does nothing, so the ad closes only from its own controls.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String adUnitId = intent.getStringExtra("InterNativeAdUnitId");
        String posName = intent.getStringExtra("InterNativeAdPosName");
        // The default is true, so an intent without this extra gets the skip layout and the
        // countdown.
        hasSkip = intent.getBooleanExtra("InterNativeAdHasSkip", true);
        ViewUtil.setContentLayout(this, hasSkip ? R.layout.activity_inter_native : R.layout.activity_inter_native_noskip);
        TopOnInterstitialNativeAd.InterstitialSlot slot = adUnitId == null ? null : TopOnInterstitialNativeAd.getInstance().getSlot(adUnitId);
        // Without a slot or its ad, the screen closes before instance is set.
        if (slot == null || slot.nativeAd == null) {
            AdLogger.log("TopOnInterstitialNativeActivity: no ad for " + adUnitId);
            closeActivity();
            return;
        }
        instance = this;
        showNativeAd(slot.nativeAd, adUnitId, posName);
    }

    private void showNativeAd(NativeAd nativeAd, String adUnitId, String posName) {
        TUNativeAdView nativeRoot = findViewById(R.id.native_root);
        BarUtils.addMarginTopEqualStatusBarHeight(nativeRoot);
        ViewGroup nativeInfoRoot = findViewById(R.id.native_info_root);
        TUNativePrepareInfo prepareInfo = new TUNativePrepareInfo();
        // For non-express ads, NativeAdRenderer binds the ad's material into the info views.
        // Express ads draw themselves, so the info root is hidden.
        if (!nativeAd.isNativeExpress()) {
            NativeAdRenderer.bindNativeAd(this, nativeAd.getAdMaterial(), nativeInfoRoot, prepareInfo);
            nativeAd.renderAdContainer(nativeRoot, nativeInfoRoot);
        } else {
            nativeInfoRoot.setVisibility(View.GONE);
            nativeAd.renderAdContainer(nativeRoot, null);
        }
        // bindNativeAd fills prepareInfo for non-express ads; for express ads it stays empty.
        nativeAd.prepare(nativeRoot, prepareInfo);

        skipText = findViewById(R.id.txt_ad_skip);
        timeText = findViewById(R.id.txt_ad_time);
        // With skip, the skip text stays hidden until the countdown ends; without skip, the close
        // text shows now.
        if (hasSkip) {
            skipText.setVisibility(View.INVISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
            skipText.setVisibility(View.VISIBLE);
        }
        timeText.setText(String.format(Locale.getDefault(), "%d", 5));
        skipText.setOnClickListener(v -> TopOnInterstitialNativeAd.getInstance().CloseAD(adUnitId, posName));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ViewUtil.setWindowFocus(this, hasFocus);
    }

    public void closeActivity() {
        ActivityUtils.finishActivity(this, -1, -1);
    }

    /**
     * With a skip button it appears after a 5 s countdown; without, the close text shows at once.
     */
    public void startCountdown() {
        if (!hasSkip) {
            timeText.setVisibility(View.INVISIBLE);
            skipText.setVisibility(View.VISIBLE);
            return;
        }
        // Worked example: from 5000 the loop runs 51 times, until the value reaches -100, so the
        // skip text appears after about 5.1 s.
        remainingMillis = 5 * 1000;
        new Thread(() -> {
            while (remainingMillis >= 0) {
                remainingMillis -= 100;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread without showing the skip text.
                    return;
                }
                runOnUiThread(this::updateCountdownText);
            }
            runOnUiThread(this::showSkipButton);
        }).start();
    }

    private void updateCountdownText() {
        // Integer division truncates toward zero: 4900 gives 5, 900 gives 1, and the last value
        // -100 gives 0 + 1 = 1, so the text counts from 5 down to 1.
        int seconds = remainingMillis / 1000 + 1;
        timeText.setText("Skip ads after " + seconds);
    }

    private void showSkipButton() {
        timeText.setVisibility(View.INVISIBLE);
        skipText.setVisibility(View.VISIBLE);
    }
}
