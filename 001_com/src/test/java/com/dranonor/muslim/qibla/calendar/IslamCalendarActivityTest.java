package com.dranonor.muslim.qibla.calendar;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.main.TodayFragment;
import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.muslim.prayertimes.qibla.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;

/**
 * The Islamic calendar from the home grid: it opens on today's Hijri date; its settings' Hijri
 * correction moves every Hijri date by the chosen days, and the calendar shows the moved date
 * when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class IslamCalendarActivityTest {

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
        PrayerTestSupport.setLocation("Makkah", 21.4225, 39.8262, "Asia/Riyadh", "Makkah");
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void hijriCorrectionShiftsTheCalendarsDate() {
        MainActivity main = PrayerTestSupport.launch();
        PrayerTestSupport.tapText(todayTab(main).getView(), main.getString(R.string.calendar));
        IslamCalendarActivity calendar = PrayerTestSupport.open(PrayerTestSupport.nextStarted(), IslamCalendarActivity.class);
        // "2 Rajab 1448": a day back stays in the month unless today is the 1st.
        String[] today = calendar.tvIslamDate.getText().toString().split(" ", 2);
        int day = Integer.parseInt(today[0]);
        // On the 1st, +1 gives the 2nd, so the expected text keeps the same month and year either
        // way.
        int shift = day > 1 ? -1 : 1;

        calendar.getTitleBar().getMenuView(0).performClick();
        CalendarSettingActivity settings = PrayerTestSupport.open(PrayerTestSupport.nextStarted(), CalendarSettingActivity.class);
        settings.liHijriCorrectio.performClick();
        // formatOffset gives the same label the dialog lists, so the choice is found by its text.
        PrayerTestSupport.chooseInDialog(CalendarSettingActivity.formatOffset(shift));
        PrayerTestSupport.controllerOf(settings).pause();
        // Pausing and resuming the calendar stands for coming back from settings; the date is
        // expected to be re-read then.
        PrayerTestSupport.controllerOf(calendar).pause().resume();
        PrayerTestSupport.idle();

        assertEquals((day + shift) + " " + today[1], calendar.tvIslamDate.getText().toString());
        // Kept for the next start.
        AppSettings.instance = null;
        // With the cached instance dropped, the offset can only come from stored settings.
        assertEquals(shift, AppSettings.getInstance().getHijriCorrectionOffset(calendar));
    }

    /**
     * Throws rather than returning null, so a missing Today tab fails here with a clear message.
     */
    static TodayFragment todayTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                return (TodayFragment) fragment;
            }
        }
        throw new AssertionError("no Today tab");
    }
}
