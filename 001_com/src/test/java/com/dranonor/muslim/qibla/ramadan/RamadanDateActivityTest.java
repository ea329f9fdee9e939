package com.dranonor.muslim.qibla.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonor.muslim.qibla.pray.PrayerTestSupport;
import com.muslim.prayertimes.qibla.app.R;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerType;

/**
 * The Ramadan screen: the first and last day of this or the next Ramadan and
 * one row per day with its Imsak (Fajr) and Iftar (Maghrib) at the place. The app counts Hijri
 * days by the arithmetic calendar, so its 1 Ramadan lies within a day of Umm al-Qura's (Java's
 * HijrahDate).
 */
@RunWith(RobolectricTestRunner.class)
public class RamadanDateActivityTest {

    @Before
    public void setUp() {
        PrayerTestSupport.freshApp();
        // Fixes the place and its time zone, so the Ramadan days and prayer times are computed for
        // Makkah.
        PrayerTestSupport.setLocation("Makkah", 21.4225, 39.8262, "Asia/Riyadh", "Makkah");
    }

    @After
    public void tearDown() {
        PrayerTestSupport.closeAll();
    }

    @Test
    public void showsRamadansDaysWithImsakAndIftar() {
        // The home card that opens it shows in Ramadan only.
        RamadanDateActivity ramadan = PrayerTestSupport.open(RamadanDateActivity.class, null);

        LinearLayout days = ramadan.findViewById(R.id.llRamadanDays);
        // A Hijri month has 29 or 30 days, and there is one row per day.
        assertTrue(days.getChildCount() == 29 || days.getChildCount() == 30);
        // The header's first and last dates must match the first and last rows.
        assertEquals(ramadan.tvStart.getText().toString(), text(days.getChildAt(0), R.id.tvDate));
        assertEquals(ramadan.tvEnd.getText().toString(), text(days.getChildAt(days.getChildCount() - 1), R.id.tvDate));

        // Calendar months are zero-based, hence the +1 for LocalDate.
        LocalDate first = LocalDate.of(ramadan.ramadanStart.get(Calendar.YEAR),
                ramadan.ramadanStart.get(Calendar.MONTH) + 1, ramadan.ramadanStart.get(Calendar.DAY_OF_MONTH));
        // This Ramadan or the next one.
        assertTrue(first.isAfter(LocalDate.now().minusDays(30)) && first.isBefore(LocalDate.now().plusDays(356)));
        HijrahDate ummAlQura = HijrahDate.from(first);
        // This is the number of days from Umm al-Qura's 1 Ramadan of the same Hijri year to the
        // app's first day. If the app's first day is Umm al-Qura's 30 Sha'ban, its 1 Ramadan is
        // the next day, giving -1.
        long fromUmmAlQura = ChronoUnit.DAYS.between(
                ummAlQura.with(ChronoField.MONTH_OF_YEAR, 9).with(ChronoField.DAY_OF_MONTH, 1), ummAlQura);
        assertTrue("1 Ramadan " + first + " is " + ummAlQura, Math.abs(fromUmmAlQura) <= 1);

        // The 10th day's fast, from Fajr to Maghrib of that day.
        Calendar tenth = (Calendar) ramadan.ramadanStart.clone();
        // 1 Ramadan plus 9 days is the 10th day, the row at index 9.
        tenth.add(Calendar.DAY_OF_MONTH, 9);
        List<PrayerTime> times = PrayerNames.getPrayerTimes(tenth);
        assertEquals("10", text(days.getChildAt(9), R.id.tvRamadan));
        // Imsak is Fajr and Iftar is Maghrib, both computed for that same day.
        assertEquals(times.get(PrayerType.Fajr.getIndex()).getTimeText(), text(days.getChildAt(9), R.id.tvStart));
        assertEquals(times.get(PrayerType.Maghrib.getIndex()).getTimeText(), text(days.getChildAt(9), R.id.tvEnd));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
