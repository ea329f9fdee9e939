package com.dranonor.muslim.qibla.calendar.base;

import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.activity.BusinessActivity;

import java.util.Calendar;

import unnamed.IslamicCalendarManager;

/**
 * A screen around a Hijri month grid: the arrows go to the previous and next month, a tap selects
 * a day, and the labels show the selected day's Gregorian and Hijri dates. The month follows the
 * user's Hijri correction. Subclasses give the adapter and react to a new month or day.
 */
public abstract class BaseCalendarActivity extends BusinessActivity {

    public RecyclerView rvCalendar;
    public ImageView ivPrevious;
    public TextView tvDate;
    public TextView tvIslamDate;
    public ImageView ivNext;

    public BaseCalendarAdapter calendarAdapter;
    /** The selected day, at midnight. */
    public Calendar selectedDate;
    /** The Gregorian day of the shown month's 1st. */
    public Calendar monthStart;

    public abstract BaseCalendarAdapter createCalendarAdapter();

    /** The shown month changed (also once at start); the selected day changed with it. */
    public void onMonthChanged() {
    }

    /** Another day of the shown month was selected. */
    public void onDateSelected() {
    }

    @Override
    public void initView() {
        super.initView();
        calendarAdapter = createCalendarAdapter();
        calendarAdapter.setOnDayClickListener(this::selectDay);
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendar.setNestedScrollingEnabled(false);
        rvCalendar.setAdapter(calendarAdapter);
        // The first screen shows the month that holds today, with today selected.
        showMonthOf(today());
    }

    public void onIvPreviousClicked() {
        // One Gregorian day before the 1st always lies in the previous Hijri month, whatever that
        // month's length.
        Calendar lastOfPrevious = (Calendar) monthStart.clone();
        lastOfPrevious.add(Calendar.DAY_OF_MONTH, -1);
        showMonthOf(firstOfMonth(lastOfPrevious));
    }

    public void onIvNextClicked() {
        Calendar firstOfNext = (Calendar) monthStart.clone();
        // Adding the shown month's length to its 1st lands on the next month's 1st. For example, a
        // 1st on day D of a 30-day month gives D + 30.
        firstOfNext.add(Calendar.DAY_OF_MONTH, getDaysInMonth());
        showMonthOf(firstOfNext);
    }

    /**
     * Shows the month that holds the day and selects it (today, when today is in that month).
     */
    public void showMonthOf(Calendar day) {
        Calendar today = today();
        // monthStart must be set before dayInMonth runs, because dayInMonth measures from it.
        monthStart = firstOfMonth(day);
        // Selects today when today falls in the new month, and otherwise the given day.
        selectedDate = dayInMonth(today) > 0 ? today : day;
        // Runs before onMonthChanged, so subclasses see the new monthStart, selection and labels.
        updateCalendar();
        onMonthChanged();
    }

    /**
     * Shows the month again, e.g. after the Hijri correction changed; today is selected.
     */
    public void reload() {
        showMonthOf(today());
    }

    public void selectDay(int day) {
        selectedDate = (Calendar) monthStart.clone();
        // Day 1 is monthStart itself, so day n lies n - 1 days after it.
        selectedDate.add(Calendar.DAY_OF_MONTH, day - 1);
        updateCalendar();
        onDateSelected();
    }

    /** The selected day's Hijri date. */
    public IslamicCalendarManager getHijriDate() {
        return IslamicCalendarManager.fromCalendar(selectedDate);
    }

    public int getSelectedDay() {
        return getHijriDate().getDayOfMonth();
    }

    public boolean isSelectedToday() {
        // Compares Hijri day numbers. When today lies in another month, dayInMonth gives 0, which
        // never equals a day.
        return dayInMonth(today()) == getSelectedDay();
    }

    /** True when the selected day is after today. */
    public boolean isSelectedInFuture() {
        // Both dates are at midnight, so the same day does not count as after today.
        return selectedDate.after(today());
    }

    public void updateCalendar() {
        IslamicCalendarManager hijri = getHijriDate();
        calendarAdapter.setMonth(monthStart, getDaysInMonth(), hijri.getDayOfMonth(), dayInMonth(today()));
        tvIslamDate.setText(hijri.getIslamicDate());
        tvDate.setText(DateUtils.formatDateTime(this, selectedDate.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
    }

    /** The day's number in the shown month, or 0 when it lies in another month. */
    public int dayInMonth(Calendar day) {
        // Rounds rather than truncates, so a 23-hour span across a daylight-saving change still
        // counts as one day (0.96 rounds to 1).
        long days = Math.round((day.getTimeInMillis() - monthStart.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
        // Valid days are 1 to getDaysInMonth. A day before the 1st or past the end gives 0.
        return days >= 0 && days < getDaysInMonth() ? (int) days + 1 : 0;
    }

    public int getDaysInMonth() {
        return IslamicCalendarManager.fromCalendar(monthStart).getDaysInMonth();
    }

    public static Calendar firstOfMonth(Calendar day) {
        Calendar first = (Calendar) day.clone();
        // Moves back by the Hijri day-of-month minus one. For example, Hijri day 14 moves back 13
        // days.
        first.add(Calendar.DAY_OF_MONTH, 1 - IslamicCalendarManager.fromCalendar(day).getDayOfMonth());
        return first;
    }

    public static Calendar today() {
        // Zeroing the time makes day differences whole days, apart from daylight-saving shifts,
        // and makes equal days compare equal.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
