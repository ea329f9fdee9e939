/*
 * Checks MainActivity's Settings tab by tapping its rows and reading what each tap started.
 * openSettingsTab prepares the state by hand: it re-enables ButterKnife's click switch, stores a
 * Makkah location, clears the first-open flag and binds the audio service. It then starts
 * MainActivity from the intent SplashActivity launches, so the screen is reached as from a normal
 * start. Finally it moves the pager to Settings and drains every intent queued during launch, so
 * each tap reads only what its row started. assertOpens builds on tap: a row must start the
 * expected screen, and that screen must set up without finishing.
 */
package com.dranonor.muslim.qibla.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.almelia.business.entity.LocationCompat;
import com.dranonor.muslim.qibla.SplashActivity;
import com.dranonor.muslim.qibla.calendar.IslamCalendarActivity;
import com.dranonor.muslim.qibla.manager.play.AudioPlayService;
import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordActivity;
import com.dranonor.muslim.qibla.pray.setting.PrayerTimeSettingActivity;
import com.dranonor.muslim.qibla.premium.PremiumActivity;
import com.dranonor.muslim.qibla.quran.setting.QuranSettingActivity;
import com.dranonor.muslim.qibla.setting.GeneralSettingActivity;
import com.dranonor.muslim.qibla.setting.feedback.FeedBackActivity;
import com.dranonor.muslim.qibla.setting.feedback.ReportAdActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettingsCache;
import unnamed.AuthManager;
import unnamed.LocaleManager;

/** The Settings tab of the main screen: each row opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * The activity launched from the splash screen's intent, shared by every tap in a test.
     */
    private MainActivity main;
    /**
     * The Settings page's fragment, found among MainActivity's fragments after the pager switch.
     */
    private SettingFragment settings;

    @Before
    public void openSettingsTab() throws Exception {
        // ButterKnife's debouncing is one static switch; a test that ended mid-debounce leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The stored location gives the launch a city. It is set before SplashActivity runs,
        // together with the first-open flag.
        LocationCompat makkah = new LocationCompat(21.4225, 39.8262);
        makkah.setCity("Makkah");
        makkah.setTimeZoneId("Asia/Riyadh");
        LocaleManager.getInstance().setLocation(makkah);
        AppSettingsCache.getInstance().setFirstOpen(false);
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayService service = Robolectric.setupService(AudioPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayService.class), service.onBind(new Intent(app, AudioPlayService.class)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the intent SplashActivity started, so it gets whatever extras
        // a real start through the splash screen carries.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
        // The page index comes from the TAB_INDEX map rather than an ordinal. The switch is made
        // without smooth scrolling, and idling lets the pager create the fragment.
        main.getViewPager().setCurrentItem(MainActivity.TAB_INDEX.get(MainActivity.Tab.SETTING), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Scans all fragments; assertNotNull fails the setup if no Settings page was created.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                settings = (SettingFragment) fragment;
            }
        }
        assertNotNull(settings);
        // Pops every intent queued during launch, so a later getNextStartedActivity sees only what
        // the tapped row started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the launch started
        }
    }

    /**
     * Returns null when the row started no activity; assertOpens turns that into a failure naming
     * the expected screen.
     */
    private Intent tap(int rowId) {
        settings.requireView().findViewById(rowId).performClick();
        // The debouncing click listener lets the next tap through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Building the opened screen from the very intent makes sure the row's extras are enough for
     * it. isFinishing must stay false after the looper runs.
     */
    private void assertOpens(int rowId, Class<? extends Activity> screen) {
        Intent intent = tap(rowId);
        assertNotNull("row opened nothing: " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isFinishing());
    }

    /**
     * All rows are tapped one after another in the same activity, which works only because tap
     * idles the looper after each click.
     */
    @Test
    public void eachRowOpensItsScreen() {
        assertOpens(R.id.li_setting, GeneralSettingActivity.class);
        assertOpens(R.id.li_pray_time, PrayerTimeSettingActivity.class);
        assertOpens(R.id.li_quran, QuranSettingActivity.class);
        assertOpens(R.id.li_feedback, FeedBackActivity.class);
        assertOpens(R.id.liReportAd, ReportAdActivity.class);
        assertOpens(R.id.li_calendar, IslamCalendarActivity.class);
        assertOpens(R.id.li_user_tracker, PrayerRecordActivity.class);
        assertOpens(R.id.li_premium, PremiumActivity.class);
    }

    @Test
    public void rateContactAndHelpRowsSendTheirIntents() {
        // The rating row views the store listing for this package through a market: URI.
        Intent rate = tap(R.id.li_rating);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), rate.getData());

        // The contact row wraps a SENDTO mail intent in a chooser. The address comes from a string
        // resource that is also checked to be non-empty, because a bare mailto: would still pass
        // the equality check.
        Intent chooser = tap(R.id.li_contact);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.getString(R.string.settings_contact_email), mail.getDataString());
        assertFalse(main.getString(R.string.settings_contact_email).isEmpty());

        // The help row shows a dialog first; only its positive button opens this app's details
        // page in the system settings.
        settings.requireView().findViewById(R.id.liNoAthanHelp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent appSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        assertEquals("package:" + main.getPackageName(), appSettings.getDataString());
    }

    /** The login row offers Google and Facebook; with no account service here both leave the user signed out. */
    @Test
    public void loginRowAnswersNotSignedIn() {
        // One sign-in choice fails at once with the network error toast and no login. The toast is
        // reset afterwards so the second check cannot be met by this first toast.
        tap(R.id.li_login);
        PrayerTestSupport.chooseInDialog(main.getString(R.string.sign_in_with_facebook));
        assertEquals(main.getString(R.string.comm_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AuthManager.getInstance().isLoggedIn());
        ShadowToast.reset();

        tap(R.id.li_login);
        PrayerTestSupport.chooseInDialog(main.getString(R.string.sign_in_with_google));
        // The other choice starts a sign-in screen for a result, identified only by its action
        // string.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());

        // No Google Play services answer: the sign-in screen comes back with no account.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(main.getString(R.string.comm_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AuthManager.getInstance().isLoggedIn());
        // The row title falling back to the login label shows the screen also stayed signed out.
        assertEquals(main.getString(R.string.login_button),
                ((TextView) settings.requireView().findViewById(R.id.li_login).findViewById(R.id.base_li_title)).getText().toString());
    }
}
