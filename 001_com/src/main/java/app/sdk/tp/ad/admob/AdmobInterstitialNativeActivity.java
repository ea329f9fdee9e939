/*
 * Shows an already-loaded AdMob native ad full screen as an interstitial. onCreate reads the unit
 * id, position name and skip flag from the intent, picks a layout, and has showNativeAd fill it
 * from the slot held by AdmobInterstitialNativeModel. The static instance is set only after setup
 * succeeds and is cleared in finish, so getInstance returns the live screen or null.
 * startCountdown uses the text views bound in showNativeAd, so it must run after onCreate
 * completes. Tapping skip hands closing to the model.
 */
package app.sdk.tp.ad.admob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Locale;

import com.muslim.prayertimes.qibla.app.R;
import t.sdk.tp.tool.ViewUtil;

import unnamed.AdLogger;
import unnamed.NativeAdHelper;

public class AdmobInterstitialNativeActivity extends Activity {

    private boolean hasSkip;
    private TextView timeText;
    private TextView skipText;
    /**
     * Starts at 5000 and drops by 100 each tick. The countdown thread writes it and
     * updateCountdownText reads it on the UI thread.
     */
    private int remainingMillis = 0;
    NativeAdView nativeRoot;
    View nativeInfoRoot;
    @Override
    public void finish() {
        super.finish();
        // Cleared on every finish path, including early exits from onCreate where it was never
        // set.
        instance = null;
    }
    private static AdmobInterstitialNativeActivity instance = null;
    public static AdmobInterstitialNativeActivity getInstance() {
        return instance;
    }

    /**
     * The back key is ignored, so the screen can only be left through the skip control or
     * closeActivity.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    /*
    关闭广告
     */
    private static void closeAd(String adUnitId, String posId, View view) {
        // Closing goes through the shared model, keyed by unit id and position name.
        AdmobInterstitialNativeModel.getInstance().CloseAD(adUnitId,posId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdLogger.d("TopOnInterstitialNativeActivity", "onCreate: ");
        Intent intent = getIntent();
        String adUnitId = intent.getStringExtra("InterNativeAdUnitId");
        String posId = intent.getStringExtra("InterNativeAdPosName");
        // A missing extra counts as true. This flag picks the layout and decides whether the
        // countdown runs.
        hasSkip = intent.getBooleanExtra("InterNativeAdHasSkip", true);
        try {
            // If the layout cannot be set, the screen closes before instance is registered.
            ViewUtil.setContentLayout(this, hasSkip ? R.layout.activity_inter_native_admob : R.layout.activity_inter_native_noskip_admob);
        } catch (Exception e) {
            e.printStackTrace();
            closeActivity();
            return;
        }
        if (adUnitId.isEmpty()){
            closeActivity();
            return;
        }
        instance = this;
        showNativeAd(adUnitId,posId);// 显示原生广告
    }

    private void showNativeAd(String adUnitId,String posId) {
        // Looks up the slot by unit id and reads its nativeAd directly, so the model must already
        // hold a loaded ad for this unit.
        AdmobInterstitialNativeModel.NativeAdSlot slot = AdmobInterstitialNativeModel.getInstance().getSlot(adUnitId); // 获取广告槽

        //顶部留出状态栏高度，适配刘海屏
        nativeRoot = findViewById(R.id.native_root);
        BarUtils.addMarginTopEqualStatusBarHeight(nativeRoot);
        nativeInfoRoot = findViewById(R.id.native_info_root);

        NativeAd nativeAd = slot.nativeAd;
        NativeAdHelper.populateNativeAd(this, nativeRoot, nativeAd, nativeInfoRoot, false,hasSkip);
        skipText = findViewById(R.id.txt_ad_skip);
        timeText = findViewById(R.id.txt_ad_time);
        // In skip mode the skip control stays hidden until the countdown ends. Otherwise it shows
        // at once and the timer is hidden.
        if (hasSkip) {
            skipText.setVisibility(View.INVISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
            skipText.setVisibility(View.VISIBLE);
        }
        // The initial 5 matches the five-second countdown started later.
        timeText.setText(String.format(Locale.getDefault(), "%d", 5));
        if (skipText != null) {
            skipText.setOnClickListener(v -> //该view就是txt_ad_skip
                    closeAd(adUnitId,posId,v));
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ViewUtil.setWindowFocus(this, hasFocus);
    }

    public void closeActivity() {
        // Passing -1 for both animation resources.
        ActivityUtils.finishActivity(this,-1,-1);
    }

    public void startCountdown() {
        // Without skip there is nothing to count down, so skip is simply made visible.
        if (!hasSkip){
            timeText.setVisibility(View.INVISIBLE);
            skipText.setVisibility(View.VISIBLE);
            return;
        }
        remainingMillis = 5 * 1000; // 将剩余时间转换为毫秒
        new Thread(() -> {
            // Starting from 5000, the value is cut before each sleep, so the loop stops after it
            // reaches -100. That is 51 ticks, about 5.1 seconds. An interrupt is swallowed and the
            // loop carries on.
            while (remainingMillis >= 0) {
                remainingMillis -= 100;
                try {
                    Thread.sleep(100); // 休眠100毫秒
                } catch (InterruptedException e) {
                }
                runOnUiThread(this::updateCountdownText);
            }
            runOnUiThread(this::showSkipButton);
        }).start();
    }

    private void updateCountdownText() {
        // Integer division rounds toward zero, so the shown value is seconds left plus one. For
        // example, 4900 gives 5, 900 gives 1, and -100 gives 0+1 = 1.
        int timeTextStr = remainingMillis / 1000 + 1;
        timeText.setText("Skip ads after "+timeTextStr);
    }

    private void showSkipButton() {
        timeText.setVisibility(View.INVISIBLE);
        skipText.setVisibility(View.VISIBLE);
    }
}
