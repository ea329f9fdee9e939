package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.TodayFragment;
import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.dranonor.muslim.qibla.pray.main.FragmentPrayerV2Test;
import com.dranonor.muslim.qibla.pray.setting.PrayerNotificationSettingActivity;
import com.dranonor.muslim.qibla.pray.setting.SearchPositionActivity;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.dranonor.muslim.qibla.quran.setting.QuranSettingActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/**
 * The adhan alarms as the settings set them: one exact alarm per prayer still to come in the next
 * seven days whose notification is on (Sunrise is off by default), an after-prayer reminder 20
 * minutes later and the chosen pre-notice before it; none in the hours the adhan is muted; set as
 * soon as the first place is known.
 * The place's clock shows about 14:00, so today's Fajr and Dhuhr have passed and Asr has not.
 * Then the daily verse alarms, which the Quran settings turn off.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerAlarmSchedulerTest {

    /**
     * The scheduler's intents must carry exactly these actions: alarms() matches them by string
     * equality, so a renamed action leaves its list empty.
     */
    static final String ADHAN = "com.dranonor.muslim.qibla.ACTION_ADHAN";
    static final String ADVANCE = "com.dranonor.muslim.qibla.ACTION_ADHAN_ADVANCE_REMINDER";
    static final String AFTER = "com.dranonor.muslim.qibla.ACTION_ADHAN_AFTER_REMINDER";
    static final String VERSE = "com.dranonor.muslim.qibla.ACTION_DAILY_VERSE";
    static final long MINUTE = 60_000L;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void preNoticeSettingSchedulesTheWeeksAdhanAndReminders() {
        PrayerTestSupport.setLocationAtLocalHour(14);
        PrayerNotificationSettingActivity asr = notificationSetting(PrayerTestSupport.launch(), PrayerType.Asr);
        // The 10-minute pre-notice is set for Asr alone, so advance alarms come only for Asr.
        asr.tvPreNotification10Min.performClick();
        PrayerTestSupport.idle();

        List<ScheduledAlarm> adhan = alarms(ADHAN);
        // Today Asr, Maghrib and Isha, then five prayers a day for six days.
        assertEquals(3 + 6 * 5, adhan.size());
        Intent next = intentOf(adhan.get(0));
        assertEquals(PrayerType.Asr.getIndex(), next.getIntExtra("key_prayer_type", -1));
        // The time extra is the trigger time as clock() formats it in the default zone, for
        // example "14:52".
        assertEquals(clock(adhan.get(0).triggerAtTime), next.getStringExtra("key_prayer_time"));
        for (ScheduledAlarm alarm : adhan) {
            assertTrue(intentOf(alarm).getIntExtra("key_prayer_type", -1) != PrayerType.Sunrise.getIndex());
        }

        List<ScheduledAlarm> after = alarms(AFTER);
        assertEquals(adhan.size(), after.size());
        // The after-prayer reminder is the adhan plus 1,200,000 ms.
        assertEquals(adhan.get(0).triggerAtTime + 20 * MINUTE, after.get(0).triggerAtTime);

        List<ScheduledAlarm> advance = alarms(ADVANCE);
        // Today's Asr plus one Asr for each of the six following days gives 7.
        assertEquals(7, advance.size());
        // The pre-notice fires 600,000 ms before the adhan, and its extra holds the minutes (10)
        // rather than milliseconds.
        assertEquals(adhan.get(0).triggerAtTime - 10 * MINUTE, advance.get(0).triggerAtTime);
        assertEquals(10, intentOf(advance.get(0)).getIntExtra("key_prayer_advance_time", 0));
    }

    @Test
    public void disabledPrayerAndMutedHoursGetNoAdhan() {
        PrayerTestSupport.setLocationAtLocalHour(14);
        MainActivity main = PrayerTestSupport.launch();
        PrayerNotificationSettingActivity maghrib = notificationSetting(main, PrayerType.Maghrib);
        maghrib.tvNotificationDisabled.performClick();
        PrayerTestSupport.idle();
        for (ScheduledAlarm alarm : alarms(ADHAN)) {
            assertTrue(intentOf(alarm).getIntExtra("key_prayer_type", -1) != PrayerType.Maghrib.getIndex());
        }
        // 2 a day for Asr and Isha today, then 4 a day for six days.
        assertEquals(2 + 6 * 4, alarms(ADHAN).size());

        // Mute for 12 hours from the home header: today's Asr and Isha fall in it.
        todayTab(main).adapter.header.ivMute.performClick();
        PrayerTestSupport.chooseInDialog(main.getString(R.string.comm_hour_singular, "12"));
        // This is taken after the click, so it is no earlier than the real end of the mute. An
        // alarm at or after it is outside the muted hours.
        long mutedUntil = System.currentTimeMillis() + 12 * 60 * MINUTE;

        List<ScheduledAlarm> adhan = alarms(ADHAN);
        // Today's Asr and Isha are gone and Maghrib stays off: 6 days × 4 = 24.
        assertEquals(6 * 4, adhan.size());
        assertFalse(adhan.get(0).triggerAtTime < mutedUntil);
    }

    @Test
    public void firstPlaceChosenByHandSetsTheAdhanAlarms() {
        MainActivity main = PrayerTestSupport.launch();
        // No alarms are set before any place is known.
        assertTrue(alarms(ADHAN).isEmpty());

        // The Prayer tab's place: "select manually" opens the search, which returns the place.
        FragmentPrayerV2Test.openPrayerTab(main).tvLocation.performClick();
        PrayerTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_manually).performClick();
        Intent search = PrayerTestSupport.nextStarted();
        assertEquals(SearchPositionActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent()
                .putExtra(SearchPositionActivity.EXTRA_LOCATION, PrayerTestSupport.placeAtLocalHour(14)));
        PrayerTestSupport.idle();

        assertEquals("Equator", LocaleManager.getInstance().getLocationName());
        // The count matches the first test: 3 left today + 6 × 5 = 33.
        assertEquals(3 + 6 * 5, alarms(ADHAN).size());
    }

    /** The daily verse switch of the Quran settings turned off takes the verse alarms away. */
    @Test
    public void dailyVerseTurnedOffHasNoAlarmLeft() {
        StartupTasks.run(app);
        assertFalse(alarms(VERSE).isEmpty());
        QuranSettingActivity settings = PrayerTestSupport.open(QuranSettingActivity.class, null);
        settings.liDailyPush.performClick();
        PrayerTestSupport.idle();
        assertFalse(AppSettings.getInstance().isQuranDailyVerseEnabled());
        assertTrue(alarms(VERSE).isEmpty());
    }

    /**
     * An app started on two days in a row before the verse's time has that day's verse alarm
     * pending each time, with that day's verse. The next day is the phone's clock 23 hours of time zone east.
     */
    @Test
    public void eachDaysStartBeforeTheVerseTimeLeavesThatDaysAlarm() {
        int west = -12;
        // Hours rise by one per step, so at most three steps are needed. That keeps west in
        // -12..-9 and west + 23 in +11..+14. The hour range 1..21 leaves room for hour + 2 ≤ 23 on
        // the same day, and the east zone's hour, one less, stays ≥ 0 on the next date.
        while (localHour(west) < 1 || localHour(west) > 21) {
            west++;
        }
        int hour = localHour(west) + 2;
        AppSettings.getInstance().setDailyVerseNotificationTime(hour, 0);
        for (int zone : new int[]{west, west + 23}) {
            // "%+03d" gives IDs such as "GMT-12:00" or "GMT+11:00".
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ENGLISH, "GMT%+03d:00", zone)));
            // What every start of the app runs.
            StartupTasks.run(app);
            // Milliseconds are left at the current value, hence the 1 s tolerance in the match
            // below.
            Calendar due = Calendar.getInstance();
            due.set(Calendar.HOUR_OF_DAY, hour);
            due.set(Calendar.MINUTE, 0);
            due.set(Calendar.SECOND, 0);
            ScheduledAlarm alarm = alarms(VERSE).stream().filter(a -> Math.abs(a.triggerAtTime - due.getTimeInMillis()) < 1000)
                    .findFirst().orElseThrow(AssertionError::new);
            // It carries that day's verse, not the one its slot held the day before.
            DailyVerseModel verse = QuranDataManager.getInstance(app).getDailyVerses(app, false).get(9);
            Intent shown = intentOf(alarm);
            assertEquals(verse.getChapterId() + ":" + verse.getAya(), shown.getIntExtra("chapter", 0) + ":" + shown.getIntExtra("aya", 0));
        }
    }

    /** The hour the phone's clock shows now in the whole-hour zone GMT+offset. */
    private static int localHour(int offset) {
        // Whole hours since the epoch in UTC, shifted and wrapped. For example, UTC hour 5 with
        // offset -12 gives floorMod(-7, 24) = 17.
        return (int) Math.floorMod(System.currentTimeMillis() / 3_600_000L + offset, 24L);
    }

    /** The prayer's row on the Prayer tab opens its notification settings. */
    static PrayerNotificationSettingActivity notificationSetting(MainActivity main, PrayerType type) {
        // Rows are taken by prayer index, Sunrise included, so the list must keep that order.
        FragmentPrayerV2Test.openPrayerTab(main).llPrayerList.getChildAt(type.getIndex()).performClick();
        return PrayerTestSupport.open(PrayerTestSupport.nextStarted(), PrayerNotificationSettingActivity.class);
    }

    private static TodayFragment todayTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                return (TodayFragment) fragment;
            }
        }
        throw new AssertionError("no Today tab");
    }

    /** The alarms of one action, earliest first. */
    private List<ScheduledAlarm> alarms(String action) {
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = new ArrayList<>();
        // Alarms of every action come back; sorting by trigger time makes get(0) the next one due.
        for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (action.equals(intentOf(alarm).getAction())) {
                alarms.add(alarm);
            }
        }
        alarms.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
        return alarms;
    }

    private static Intent intentOf(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /** "HH:mm" in the phone's zone, as the 24-hour setting shows times. */
    private static String clock(long millis) {
        // Calendar.getInstance uses the default zone, so a test that changes it changes these
        // strings.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return String.format(Locale.ENGLISH, "%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }
}
