package com.dranonor.muslim.qibla.ramadan;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelia.base.activity.BusinessActivity;
import com.dranonor.muslim.qibla.databinding.RamadanDateItemBinding;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.IslamicCalendarManager;
import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerType;

/**
 * Ramadan dates and times: a countdown to the start of the next Ramadan (in Ramadan, to its end,
 * the Eid), the first and last day, and one row per day of Ramadan with its fast from Fajr (Imsak)
 * to Maghrib (Iftar) at the current location. The dates follow the Hijri correction.
 */
public class RamadanDateActivity extends BusinessActivity {

    public TextView tvDay;
    public TextView tvHour;
    public TextView tvMinutes;
    public TextView tvSeconds;
    public TextView tvStart;
    public TextView tvEnd;

    /** The first and the last day of Ramadan, at midnight. */
    public Calendar ramadanStart;
    public Calendar ramadanEnd;
    /** The moment the countdown runs to. */
    public long countdownTarget;

    /**
     * Bound to the main looper, so tick updates the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Redraws and posts itself again every second. onResume starts the chain and onPause removes
     * it, so it never runs while the screen is paused.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showCountdown();
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, RamadanDateActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ramadan_date;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setTitle(R.string.RamadanTimeTitle);
    }

    @Override
    public void initData() {
        super.initData();
        // Midnight today, so ramadanStart, every row date and the countdown target fall on day
        // boundaries.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // The 1st of this Ramadan, or of the next one (at most a Hijri year ahead).
        ramadanStart = (Calendar) today.clone();
        IslamicCalendarManager hijri = IslamicCalendarManager.fromCalendar(ramadanStart);
        if (hijri.isRamadan()) {
            // Steps back to the 1st of this Ramadan: on the 10th, 1 − 10 = −9 days.
            ramadanStart.add(Calendar.DAY_OF_MONTH, 1 - hijri.getDayOfMonth());
        } else {
            // Searching from a day outside Ramadan, the first Ramadan day reached is always its
            // 1st.
            while (!IslamicCalendarManager.fromCalendar(ramadanStart).isRamadan()) {
                ramadanStart.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        int days = IslamicCalendarManager.fromCalendar(ramadanStart).getDaysInMonth();
        ramadanEnd = (Calendar) ramadanStart.clone();
        // The last day is the first day plus days − 1: in a 30-day month, the 1st plus 29 days.
        ramadanEnd.add(Calendar.DAY_OF_MONTH, days - 1);

        // In Ramadan the countdown runs to the day after its last, the Eid.
        Calendar target = (Calendar) (hijri.isRamadan() ? ramadanEnd : ramadanStart).clone();
        if (hijri.isRamadan()) {
            target.add(Calendar.DAY_OF_MONTH, 1);
        }
        countdownTarget = target.getTimeInMillis();

        tvStart.setText(formatDate(ramadanStart));
        tvEnd.setText(formatDate(ramadanEnd));
        showDays(days);
    }

    /**
     * One row per day of Ramadan: the day, its date, Imsak (Fajr) and Iftar (Maghrib).
     */
    public void showDays(int days) {
        LinearLayout list = findViewById(R.id.llRamadanDays);
        for (int i = 0; i < days; i++) {
            Calendar day = (Calendar) ramadanStart.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            RamadanDateItemBinding item = RamadanDateItemBinding.bind(
                    getLayoutInflater().inflate(R.layout.ramadan_date_item, list, false));
            item.tvRamadan.setText(String.valueOf(i + 1));
            item.tvDate.setText(formatDate(day));
            List<PrayerTime> times = PrayerNames.getPrayerTimes(day);
            // When the list is empty, both times show the unknown text. Otherwise Fajr and Maghrib
            // are read at their PrayerType index.
            if (times.isEmpty()) {
                item.tvStart.setText(R.string.prayer_time_unknown);
                item.tvEnd.setText(R.string.prayer_time_unknown);
            } else {
                item.tvStart.setText(times.get(PrayerType.Fajr.getIndex()).getTimeText());
                item.tvEnd.setText(times.get(PrayerType.Maghrib.getIndex()).getTimeText());
            }
            list.addView(item.getRoot(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void showCountdown() {
        // Clamped at 0, so after the target passes the display stays at zero instead of going
        // negative. For example, 93,784 s shows 1 day and 02:03:04.
        long seconds = Math.max(0, (countdownTarget - System.currentTimeMillis()) / 1000);
        tvDay.setText(String.valueOf(seconds / 86400));
        // Locale.ENGLISH keeps ASCII digits whatever language the app is in.
        tvHour.setText(String.format(Locale.ENGLISH, "%02d", seconds / 3600 % 24));
        tvMinutes.setText(String.format(Locale.ENGLISH, "%02d", seconds / 60 % 60));
        tvSeconds.setText(String.format(Locale.ENGLISH, "%02d", seconds % 60));
    }

    public String formatDate(Calendar day) {
        return DateUtils.formatDateTime(this, day.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post rather than postDelayed, so the countdown is correct as soon as the screen returns.
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }
}
