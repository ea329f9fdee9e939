/*
 * Drives the tracker through the app's own paths: the first test opens it from the home screen and
 * taps rows, and the second fires the after-prayer reminder, taps its notification and answers the
 * dialog it opens. Both tests rely on the shared helpers for a fresh state, screens opened from
 * the intents the app starts, and alarm delivery. Assertions read the rows' selected and enabled
 * states, and the first test also reloads the stored maps.
 */
package com.dranonor.muslim.qibla.pray.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.dialog.NotificationRecordDialog;
import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.dranonor.muslim.qibla.pray.PrayerTimeRemindReceiver;
import com.dranonor.muslim.qibla.pray.PrayerTimeRemindReceiverTest;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository.RecordType;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.IslamicCalendarManager;
import unnamed.PrayerAlarmScheduler;
import unnamed.PrayerNames;
import unnamed.PrayerType;

/**
 * The prayer tracker: today's prayers and fasting marked on the tracker screen (from the home
 * grid) or answered in the dialog that the after-prayer reminder opens are kept per Hijri day and
 * shown again. The place's clock shows about 14:00: Fajr and Dhuhr have come, Asr has not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the month grid leaves room for the list
public class PrayerRecordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
        // The zone offset is the rounded gap between 14 and the current UTC hour: at 09:30 UTC the
        // offset is round(4.5) = 5, so GMT+05:00 at longitude 75, and the local clock shows 14:30.
        PrayerTestSupport.setLocationAtLocalHour(14);
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void trackerStoresAndShowsTheDaysRecord() {
        MainActivity main = PrayerTestSupport.launch();
        PrayerTestSupport.tapText(main.getWindow().getDecorView(), main.getString(R.string.tracker));
        // The home screen starts the tracker by intent, and open fails unless that intent names
        // PrayerRecordActivity.
        PrayerRecordActivity tracker = PrayerTestSupport.open(PrayerTestSupport.nextStarted(), PrayerRecordActivity.class);

        // Text searches start from the list, so taps and row lookups match the row texts only.
        View root = tracker.rvRecords;
        PrayerTestSupport.tapText(root, "Fajr");
        PrayerTestSupport.tapText(root, tracker.getString(R.string.AreYouFastingToday));
        // Asr's time has not come: it can't be marked yet.
        PrayerTestSupport.tapText(root, "Asr");

        assertTrue(row(tracker, "Fajr").isSelected());
        // Asr passes only if its row is disabled and unselected at the same time.
        assertFalse(row(tracker, "Asr").isEnabled() || row(tracker, "Asr").isSelected());
        assertTrue(row(tracker, tracker.getString(R.string.AreYouFastingToday)).isSelected());
        // Kept for the next start, under today's Hijri date.
        PrayerRecordRepository.instance = null;
        AppSettings.instance = null;
        String today = IslamicCalendarManager.getToday().getDateKey();
        // A day's prayer record maps prayer ids to true; it holds only Fajr because the Asr tap
        // did nothing.
        Map prayers = (Map) PrayerRecordRepository.getInstance().loadRecords(RecordType.PRAYER).get(today);
        assertEquals(Map.of(PrayerType.Fajr.getId(), true), prayers);
        assertEquals(true, PrayerRecordRepository.getInstance().loadRecords(RecordType.FASTING).get(today));
    }

    @Test
    public void afterPrayerReminderAsksAndTheTrackerShowsTheAnswer() throws Exception {
        // At about 14:00 the current prayer is Dhuhr, which the dialog title below names.
        PrayerAlarmScheduler.scheduleAfterReminderAlarm(app,
                PrayerNames.getCurrentPrayerTimeInfo().getCurrentPrayerTime());
        // Delivered straight to the receiver, as fire does; the earliest alarm with this action
        // supplies the intent.
        new PrayerTimeRemindReceiver().onReceive(app, PrayerTimeRemindReceiverTest.savedIntentOfNext(
                "com.dranonor.muslim.qibla.ACTION_ADHAN_AFTER_REMINDER"));
        // Index 0 relies on the reminder being the only notification this test posted.
        Notification reminder = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getActiveNotifications()[0].getNotification();

        // The tap runs PushNotifyActivity, then SplashActivity, then MainActivity, which then
        // shows the record dialog.
        PrayerTimeRemindReceiverTest.tap(reminder.contentIntent);
        NotificationRecordDialog dialog = (NotificationRecordDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.prayer_adhan_after_notification_message, "Dhuhr"),
                dialog.tvTitle.getText().toString());
        // Each answer button says what it is.
        assertNotNull(PrayerTestSupport.findText(dialog.llSelect, app.getString(R.string.comm_no)));
        assertNotNull(PrayerTestSupport.findText(dialog.llSelect, app.getString(R.string.comm_yes)));
        dialog.ivYes.performClick();
        PrayerTestSupport.idle();
        dialog.tvViewTracker.performClick();
        PrayerTestSupport.idle();

        PrayerRecordActivity tracker = PrayerTestSupport.open(PrayerTestSupport.nextStarted(), PrayerRecordActivity.class);
        assertTrue(row(tracker, "Dhuhr").isSelected());
        // Fajr stays unmarked because only the dialog's answer for Dhuhr was recorded in this
        // test.
        assertFalse(row(tracker, "Fajr").isSelected());
    }

    /** The list row that shows the text. */
    private static View row(PrayerRecordActivity tracker, String text) {
        View view = PrayerTestSupport.findText(tracker.rvRecords, text);
        // Climbs to the list's direct child, the row whose state the assertions read; a text
        // missing from the list leaves view null and throws here.
        while (view.getParent() != tracker.rvRecords) {
            view = (View) view.getParent();
        }
        return view;
    }
}
