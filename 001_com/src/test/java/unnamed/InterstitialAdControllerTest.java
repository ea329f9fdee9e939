package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.sdk.tp.ad.admob.AdmobInterstitialNativeActivity;
import app.sdk.tp.ad.admob.AdmobInterstitialNativeModel;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.MainLaunch;

import com.dranonor.muslim.qibla.main.dialog.NotificationRecordDialog;
import com.dranonor.muslim.qibla.setting.GeneralSettingActivity;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tp.ai.red.ad.core.AdManager;

/**
 * Interstitials at the app's gated places: premium, the one-minute cooldown and an ad on screen
 * refuse before the ad stack is asked; otherwise the request reaches the stack, which has no ad
 * (stand-in networks never fill) and ends without an ad break or a cooldown.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest {

    /**
     * One shared controller. Its fields are reset before each test because they outlive a test.
     */
    private final InterstitialAdController controller = InterstitialAdController.getInstance();
    private GeneralSettingActivity activity;

    @Before
    public void unpaidWithNoRecentAd() {
        // Starts unpaid, with no recent ad and none on screen, so only what a test sets can
        // refuse.
        PremiumManager.getInstance().premium = false;
        controller.lastShowTime = null;
        controller.interAdShowing = false;
        activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
    }

    /**
     * How many times the ad stack was asked. Each gate is judged by whether this moves.
     */
    private long asks() {
        return AppSettingsCache.getInstance().getLastInterCount();
    }

    @Test
    public void doneAfterAPrayerRecordAsksAndEndsInNoFill() {
        NotificationRecordDialog dialog = new NotificationRecordDialog(activity, PrayerType.Fajr, new HashMap<>());
        dialog.show();
        long before = asks();

        // Done closes the dialog and asks for an interstitial at the prayer-record place.
        dialog.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one request reaches the stack.
        assertEquals(before + 1, asks());
        assertFalse(dialog.isShowing());
        assertNull("no ad shown, so no cooldown starts", controller.lastShowTime);
        assertEquals(AdPosition.InterestAd_PrayerRecord, controller.lastPosition);
        // With no ad there is no break, so the settings screen stays open.
        assertFalse(activity.isFinishing());
        assertEquals("no ad break notice without an ad", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void premiumCooldownAndAnAdOnScreenRefuseBeforeTheAdStack() {
        long before = asks();

        // Each gate is set and then undone at once, so only one refusal cause holds at a time.
        PremiumManager.getInstance().premium = true;
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        PremiumManager.getInstance().premium = false;

        controller.interAdShowing = true;
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        controller.interAdShowing = false;

        // 30 s ago is inside the one-minute cooldown.
        controller.lastShowTime = new Date(System.currentTimeMillis() - 30_000);
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        assertEquals(before, asks());

        // A minute after the last ad the place may ask again.
        controller.lastShowTime = new Date(System.currentTimeMillis() - 61_000);
        // Past the cooldown the request reaches the stack. With no fill, it still returns false.
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        assertEquals(before + 1, asks());
        // The networks answer (no fill) within the test, so none is left loading for the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An AdMob native ad of the test's own, as if its network had filled a native request. */
    public static final class TestNativeAd extends NativeAd {
        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo("test", "test");
        }

        /**
         * Empty: no paid events are raised in the test.
         */
        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public void destroy() {
        }

        @Override
        public String getHeadline() {
            return "A test ad";
        }

        @Override
        public String getBody() {
            return "Its text";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public Image getIcon() {
            return null;
        }
    }

    /**
     * The AdMob native interstitial that the ad stack asked for, once it has an ad: its full-screen
     * screen shows the ad, in skip mode keeps the skip hidden until the countdown ends, and the
     * skip closes it.
     */
    @Test
    public void nativeInterstitialScreenShowsItsAd() {
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainLaunch.bindAudioService();
        MainActivity main = MainLaunch.launch().get();
        // Loading creates the slot. Idling lets the load's answers arrive before the test ad is
        // placed in it.
        AdManager.GetSingleton().LoadIntNative(main, null);
        MainLaunch.idle();
        AdmobInterstitialNativeModel.getInstance().getSlot("placeholder-InterstitialNative-admob").nativeAd = new TestNativeAd();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the launch started
        }

        AdmobInterstitialNativeModel.getInstance().ShowAD(main, "placeholder-InterstitialNative-admob", "", null);
        MainLaunch.idle();
        // The started intent is only recorded, so the screen is built from it here.
        AdmobInterstitialNativeActivity screen = Robolectric.buildActivity(AdmobInterstitialNativeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("A test ad", ((TextView) screen.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("Open", ((TextView) screen.findViewById(R.id.bar_download)).getText().toString());
        // INVISIBLE rather than GONE while the countdown runs.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txt_ad_skip).getVisibility());

        // performClick runs the listener even on an invisible view, so the skip is used before the
        // countdown ends.
        screen.findViewById(R.id.txt_ad_skip).performClick();
        MainLaunch.idle();
        assertTrue(screen.isFinishing());
        // Closing the screen empties the slot's ad.
        assertNull(AdmobInterstitialNativeModel.getInstance().getSlot("placeholder-InterstitialNative-admob").nativeAd);
    }
}
