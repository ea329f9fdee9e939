package com.dranonor.muslim.qibla.pray.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Prayer tab, opened from the launcher and the tab bar, shows the six times of a day for the
 * stored location. Raleigh, NC on 12 July 2015 with ISNA and the standard Asr: Fajr 4:42, Sunrise
 * 6:08, Dhuhr 13:20, Asr 17:09, Maghrib 20:32, Isha 21:57 (adhan's reference, NOAA for Asr); the
 * Hijri date is 25 Ramadan 1436.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPrayerV2Test {

    /**
     * These are HH:mm strings that other tests reuse. They are compared to within one minute,
     * never exactly.
     */
    public static final String[] RALEIGH_2015_07_12 = {"04:42", "06:08", "13:20", "17:09", "20:32", "21:57"};

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void prayerTabShowsTheSixTimesOfThePickedDay() {
        PrayerTestSupport.setLocation("Raleigh", 35.775, -78.6336, "America/New_York", "ISNA");
        FragmentPrayerV2 tab = openPrayerTab(PrayerTestSupport.launch());
        assertEquals("Raleigh", tab.tvLocation.getText().toString());

        // Picking a past day replaces today, so the list shows that date's times.
        showDay(tab, 2015, Calendar.JULY, 12);

        assertEquals(List.of("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"), column(tab, R.id.tvPrayerName));
        assertTimes(RALEIGH_2015_07_12, column(tab, R.id.tvPrayerTime));
        // Umm al-Qura's date that day too.
        assertTrue(tab.tvDate.getText().toString().endsWith("25 " + tab.getString(R.string.ramadhan) + " 1436"));
    }

    @Test
    public void todayMarksTheNextPrayer() {
        PrayerTestSupport.setLocation("Makkah", 21.4225, 39.8262, "Asia/Riyadh", "Makkah");
        FragmentPrayerV2 tab = openPrayerTab(PrayerTestSupport.launch());

        Calendar now = Calendar.getInstance();
        // Minutes since midnight in the default zone, e.g. 14:05 gives 845.
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // The first time still to come today, or tomorrow's Fajr after Isha.
        List<String> times = column(tab, R.id.tvPrayerTime);
        // Scanning from the end means the last hit is the earliest time still to come. For
        // example, at 15:00 with Asr at 15:30 and Maghrib at 18:40, next ends at Asr's index.
        int next = 0;
        for (int i = times.size() - 1; i >= 0; i--) {
            if (minutes(times.get(i)) > nowMinutes) {
                next = i;
            }
        }
        // If every time has passed (after Isha), the next prayer is tomorrow's Fajr at row 0.
        if (minutes(times.get(times.size() - 1)) <= nowMinutes) {
            next = 0;
        }
        for (int i = 0; i < tab.llPrayerList.getChildCount(); i++) {
            // Exactly one row, the next prayer's, is selected. Every other row is not.
            assertEquals("row " + i, i == next, tab.llPrayerList.getChildAt(i).isSelected());
        }
        assertEquals(column(tab, R.id.tvPrayerName).get(next), tab.tvPrayerName.getText().toString());
    }

    /** Taps the tab bar's Prayers tab and returns the tab's fragment. */
    public static FragmentPrayerV2 openPrayerTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        // This clicks the tab's view the way a user tap does. Selecting it from code would skip
        // the click handling.
        tabs.getTabAt(MainActivity.TAB_INDEX.get(MainActivity.Tab.PRAYER)).view.performClick();
        PrayerTestSupport.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentPrayerV2) {
                return (FragmentPrayerV2) fragment;
            }
        }
        // This is reached when no FragmentPrayerV2 is attached after the tap and idle.
        throw new AssertionError("no Prayer tab");
    }

    /** Picks the day with the header's calendar icon. */
    public static void showDay(FragmentPrayerV2 tab, int year, int month, int day) {
        tab.ivPrayerCalendar.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based as in Calendar, e.g. Calendar.JULY is 6.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PrayerTestSupport.idle();
    }

    /** The texts of one view of every row in the list. */
    public static List<String> column(FragmentPrayerV2 tab, int id) {
        LinearLayout list = tab.llPrayerList;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** "HH:mm" times equal within a minute (the calculator rounds to the minute). */
    public static void assertTimes(String[] expected, List<String> actual) {
        assertEquals(actual.toString(), expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            // The ints widen to the double overload with a delta of 1: "13:20" against "13:21"
            // passes, against "13:22" fails.
            assertEquals(expected[i] + " vs " + actual.get(i), minutes(expected[i]), minutes(actual.get(i)), 1);
        }
    }

    public static int minutes(String time) {
        String[] parts = time.split(":");
        // "04:42" gives 282. A string without ":" throws ArrayIndexOutOfBoundsException.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
