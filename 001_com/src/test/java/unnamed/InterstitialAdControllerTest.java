package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranonor.muslim.qibla.main.dialog.NotificationRecordDialog;
import com.dranonor.muslim.qibla.setting.GeneralSettingActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Interstitials at the app's gated places: premium, the one-minute cooldown and an ad on screen
 * refuse before the ad stack is asked; otherwise the request reaches the stack, which has no ad
 * (stand-in networks never fill) and ends without an ad break or a cooldown.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdControllerTest {

    private final InterstitialAdController controller = InterstitialAdController.getInstance();
    private GeneralSettingActivity activity;

    @Before
    public void unpaidWithNoRecentAd() {
        PremiumManager.getInstance().premium = false;
        controller.lastShowTime = null;
        controller.interAdShowing = false;
        activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
    }

    private long asks() {
        return AppSettingsCache.getInstance().getLastInterCount();
    }

    @Test
    public void doneAfterAPrayerRecordAsksAndEndsInNoFill() {
        NotificationRecordDialog dialog = new NotificationRecordDialog(activity, PrayerType.Fajr, new HashMap<>());
        dialog.show();
        long before = asks();

        dialog.findViewById(R.id.tvDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, asks());
        assertFalse(dialog.isShowing());
        assertNull("no ad shown, so no cooldown starts", controller.lastShowTime);
        assertEquals(AdPosition.InterestAd_PrayerRecord, controller.lastPosition);
        assertFalse(activity.isFinishing());
        assertEquals("no ad break notice without an ad", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void premiumCooldownAndAnAdOnScreenRefuseBeforeTheAdStack() {
        long before = asks();

        PremiumManager.getInstance().premium = true;
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        PremiumManager.getInstance().premium = false;

        controller.interAdShowing = true;
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        controller.interAdShowing = false;

        controller.lastShowTime = new Date(System.currentTimeMillis() - 30_000);
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        assertEquals(before, asks());

        // A minute after the last ad the place may ask again.
        controller.lastShowTime = new Date(System.currentTimeMillis() - 61_000);
        assertFalse(controller.showInterstitial(activity, AdPosition.InterestAd_Video, false, AdShowStrategy.DEFAULT));
        assertEquals(before + 1, asks());
    }
}
