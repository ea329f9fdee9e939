package com.dranonor.muslim.qibla.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dranonor.muslim.qibla.SplashActivity;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.dialog.NotificationRecordDialog;
import com.muslim.prayertimes.qibla.app.R;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrayerAlarmScheduler;
import unnamed.PrayerNames;
import unnamed.PrayerType;

/**
 * Alarms fired as the system fires them: the receiver posts the notification, and its tap goes
 * PushNotifyActivity -> SplashActivity -> MainActivity ("mainFrom"), which opens the place the
 * notification is about. The place's clock shows about 14:00: Dhuhr is the prayer under way and
 * Asr the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeRemindReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The place's clock is set to about 14:00 after the app is reset, which makes Dhuhr the
        // prayer under way and Asr the next one. Both tests depend on that.
        PrayerTestSupport.freshApp();
        PrayerTestSupport.setLocationAtLocalHour(14);
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void adhanAlarmPostsItsNotificationAndTheTapShowsThePrayerAlert() throws Exception {
        PrayerAlarmScheduler.scheduleAllPrayerAlarms(app);
        // At 14:00 Dhuhr's time has passed, so the earliest adhan alarm is Asr's.
        ScheduledAlarm asr = next("com.dranonor.muslim.qibla.ACTION_ADHAN");
        fire(asr);

        Notification adhan = shadowOf(notificationManager()).getNotification(10000);
        assertNotNull("no adhan notification", adhan);
        // The expected time comes from the alarm's own trigger time, so this check follows
        // whatever minute the scheduler picked for Asr.
        assertEquals(app.getString(R.string.prayer_adhan_notification_title, "Asr", clock(asr.triggerAtTime)),
                adhan.extras.getString(Notification.EXTRA_TITLE));

        MainActivity main = tap(adhan.contentIntent);
        // The alert names the prayer under way (Dhuhr), not the one the notification was about
        // (Asr).
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertNotNull(PrayerTestSupport.findText(alert.getWindow().getDecorView(),
                main.getString(R.string.main_prayer_now, "Dhuhr")));
    }

    @Test
    public void reminderTappedWhileTheAppRunsTurnsToThePrayerTab() throws Exception {
        MainActivity main = PrayerTestSupport.launch();
        // The user leaves the app; a pre-notice comes.
        PrayerTestSupport.controllerOf(main).pause().stop();
        // This schedules a pre-notice 10 minutes ahead of the current prayer time.
        PrayerAlarmScheduler.scheduleAdvanceReminderAlarm(app, PrayerNames.getPrayerTimeInfo().getCurrentPrayerTime(), 10);
        fire(next("com.dranonor.muslim.qibla.ACTION_ADHAN_ADVANCE_REMINDER"));
        Notification notice = shadowOf(notificationManager()).getNotification(100);

        notice.contentIntent.send();
        PrayerTestSupport.open(PrayerTestSupport.nextStarted(), PushNotifyActivity.class);
        // The trampoline goes back to the running app.
        PrayerTestSupport.controllerOf(main).restart().resume();
        PrayerTestSupport.idle();

        // The cast unboxes the map's Integer, so assertEquals(long, long) is used rather than
        // assertEquals(Object, Object).
        assertEquals((int) MainActivity.TAB_INDEX.get(MainActivity.Tab.PRAYER), main.getViewPager().getCurrentItem());
    }

    /**
     * Delivers the alarm's broadcast to the receiver as the system does. (Robolectric's own
     * delivery needs guava's failureaccess, which the build's guava-android leaves out.)
     */
    static void fire(ScheduledAlarm alarm) {
        // This calls onReceive directly with the intent the alarm would send. Idling afterwards
        // lets work the receiver posted finish before any assertion.
        new PrayerTimeRemindReceiver().onReceive(RuntimeEnvironment.getApplication(),
                shadowOf(alarm.operation).getSavedIntent());
        PrayerTestSupport.idle();
    }

    /** Taps the notification with the app closed: the screens it starts, up to MainActivity. */
    public static MainActivity tap(PendingIntent contentIntent) throws Exception {
        // Each open takes the next started intent, so these calls must follow the order in which
        // the screens start one another.
        contentIntent.send();
        PrayerTestSupport.open(PrayerTestSupport.nextStarted(), PushNotifyActivity.class);
        PrayerTestSupport.bindAudioService();
        PrayerTestSupport.open(PrayerTestSupport.nextStarted(), SplashActivity.class);
        return PrayerTestSupport.open(PrayerTestSupport.nextStarted(), MainActivity.class);
    }

    /** The intent that the earliest alarm of the action sends. */
    public static Intent savedIntentOfNext(String action) {
        return shadowOf(next(action).operation).getSavedIntent();
    }

    /** The earliest alarm of the action. */
    static ScheduledAlarm next(String action) {
        // A strict "<" keeps the first listed alarm when two share a trigger time.
        ScheduledAlarm next = null;
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())
                    && (next == null || alarm.triggerAtTime < next.triggerAtTime)) {
                next = alarm;
            }
        }
        // This fails here if no alarm with the action is scheduled.
        assertNotNull("no alarm " + action, next);
        return next;
    }

    static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static String clock(long millis) {
        // This uses the default time zone. Locale.ENGLISH keeps ASCII digits, so 9:03 always gives
        // "09:03".
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return String.format(Locale.ENGLISH, "%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }
}
