/*
 * Covers what happens at launch: the Application's init, the splash screen forwarding to
 * MainActivity, and how the pushType extra of a tapped notification decides what MainActivity
 * shows. Each notification test starts PushNotifyActivity with the extras a notification would
 * carry, follows the intent it starts into SplashActivity, then follows the splash screen's intent
 * into MainActivity. setUp resets launch state with Makkah as the location and binds the audio
 * service before each test.
 */
package com.dranonor.muslim.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.almelia.business.entity.LocationCompat;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.MainLaunch;
import com.dranonor.muslim.qibla.pray.PrayerTimeRemindReceiver;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;
import com.muslim.prayertimes.qibla.app.R;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.LocaleManager;
import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerType;

/** Launch: the app's init, the splash screen and the "mainFrom" routing of a notification tap. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MainLaunch.reset(MainLaunch.makkah(), false);
        MainLaunch.bindAudioService();
    }

    /** The Application's init makes the four notification channels and schedules the adhan alarms. */
    @Test
    public void appInitCreatesChannelsAndSchedulesPrayerAlarms() {
        // Runs the init again explicitly, so channels and alarms are made after setUp.
        app.onCreate();

        List<String> channels = new ArrayList<>();
        for (NotificationChannel channel : shadowOf(app.getSystemService(NotificationManager.class)).getNotificationChannels()) {
            channels.add(channel.getId());
        }
        // containsAll lets other channels exist beside these four.
        assertTrue(channels.toString(), channels.containsAll(Arrays.asList(
                "notification_pre_adhan", "daily_verse", "daily_question", "notification_after_adhan")));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // get(0) is assumed to be Fajr, and the next line asserts it.
        PrayerTime fajr = PrayerNames.getPrayerTimes(tomorrow).get(0);
        assertEquals(PrayerType.Fajr, fajr.getType());
        boolean adhanAtFajr = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // Any one alarm that matches all three checks passes the test: the exact trigger time,
            // the adhan action and the receiver component.
            if (alarm.triggerAtTime == fajr.getTimestamp()
                    && "com.dranonor.muslim.qibla.ACTION_ADHAN".equals(fired.getAction())
                    && new ComponentName(app, PrayerTimeRemindReceiver.class).equals(fired.getComponent())) {
                adhanAtFajr = true;
            }
        }
        assertTrue("adhan alarm at tomorrow's Fajr", adhanAtFajr);
    }

    /** A tapped prayer reminder goes through the splash screen into MainActivity on the Prayer tab. */
    @Test
    public void reminderNotificationOpensPrayerTab() {
        Intent tap = new Intent(app, PushNotifyActivity.class).putExtra("pushType", "pray_before_reminder");
        Robolectric.buildActivity(PushNotifyActivity.class, tap).setup();
        // The next start is read from the application's shadow, since PushNotifyActivity starts
        // the splash screen.
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        // The splash screen finishes itself once it has forwarded.
        assertTrue(splash.isFinishing());
        MainActivity main = MainLaunch.launch(toMain).get();

        assertEquals(MainActivity.Tab.PRAYER.ordinal(), main.getViewPager().getCurrentItem());
        assertTrue(main.fromPrayerEntry);
        // The static payload is cleared once MainActivity has handled it.
        assertNull("the payload is used once", PushNotifyActivity.pushType);
    }

    /**
     * An adhan notification tapped while its prayer is on (local time about 23:00, Isha) shows the
     * prayer-now alert, which OK closes.
     */
    @Test
    public void adhanNotificationDuringIshaShowsPrayerNowAlert() {
        double utcHours = (System.currentTimeMillis() / 1000 % 86400) / 3600.0;
        // Picks the whole-hour offset that makes local time about 23:00. For example, at 10:30 UTC
        // utcHours is 10.5, (23 - 10.5) mod 24 is 12.5, which rounds to 13; 13 is above 12, so it
        // becomes -11, and local time is 10:30 - 11 h = 23:30 the day before.
        int offset = (int) Math.round(((23 - utcHours) % 24 + 24) % 24);
        if (offset > 12) {
            offset -= 24;
        }
        // 15 degrees of longitude per hour of offset keeps solar time close to clock time, and at
        // the equator this puts about 23:00 inside Isha.
        LocationCompat place = new LocationCompat(0, 15 * offset);
        place.setCity("Equator");
        // Etc/GMT zone names use inverted signs: an offset of +3 is "Etc/GMT-3", and -11 is
        // "Etc/GMT+11".
        place.setTimeZoneId(offset == 0 ? "Etc/GMT" : offset > 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + -offset);
        LocaleManager.getInstance().setLocation(place);
        assertEquals(PrayerType.Isha, PrayerNames.getCurrentPrayerTimeInfo().getPrayerType());

        Intent tap = new Intent(app, PushNotifyActivity.class).putExtra("pushType", "pray").putExtra("prayerType", 5);
        Robolectric.buildActivity(PushNotifyActivity.class, tap).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainActivity main = MainLaunch.launch(shadowOf(splash).getNextStartedActivity()).get();

        Dialog alert = main.intentHandler.dialog;
        assertTrue(alert.isShowing());
        TextView title = alert.findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.main_prayer_now, PrayerNames.getName(PrayerType.Isha)), title.getText().toString());
        alert.findViewById(R.id.tvOK).performClick();
        // Lets the click's dismissal run before the dialog is checked.
        MainLaunch.idle();
        assertFalse(alert.isShowing());
    }

    /** A daily verse notification opens the verse in its sura; a plain start stays on Today and opens nothing. */
    @Test
    public void verseNotificationOpensSuraAndPlainStartStaysOnToday() {
        Intent tap = new Intent(app, PushNotifyActivity.class).putExtra("pushType", "daily_verse")
                .putExtra("chapter", 2).putExtra("aya", 255);
        Robolectric.buildActivity(PushNotifyActivity.class, tap).setup();
        Intent toSplash = shadowOf(app).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        MainActivity main = MainLaunch.launch(shadowOf(splash).getNextStartedActivity()).get();
        // MainActivity itself starts SuraActivity with the chapter and aya carried through the
        // splash screen.
        Intent sura = shadowOf(main).getNextStartedActivity();
        assertEquals(SuraActivity.class.getName(), sura.getComponent().getClassName());
        assertEquals(2, sura.getIntExtra(SuraActivity.EXTRA_CHAPTER, 0));
        assertEquals(255, sura.getIntExtra(SuraActivity.EXTRA_AYA, 0));

        // No intent, as at a launcher start, so no pushType reaches MainActivity.
        SplashActivity plain = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toMain = shadowOf(plain).getNextStartedActivity();
        // The default of -1 shows that the splash screen set no mainFrom extra.
        assertEquals(-1, toMain.getIntExtra("mainFrom", -1));
        MainActivity home = MainLaunch.launch(toMain).get();
        assertEquals(MainActivity.Tab.TODAY.ordinal(), home.getViewPager().getCurrentItem());
        // Nothing beyond MainActivity is opened.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
