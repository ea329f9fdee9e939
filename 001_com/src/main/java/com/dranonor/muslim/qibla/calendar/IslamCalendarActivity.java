package com.dranonor.muslim.qibla.calendar;

import android.content.Context;
import android.content.Intent;

import com.dranonor.muslim.qibla.calendar.base.BaseCalendarActivity;
import com.dranonor.muslim.qibla.calendar.base.BaseCalendarAdapter;
import com.muslim.prayertimes.qibla.app.R;

import unnamed.AppSettings;

/**
 * The Islamic (Hijri) calendar: a month at a time, today marked, the selected day's Hijri and
 * Gregorian dates. The title bar's setting icon opens the Hijri correction; coming back with another
 * correction shows the month again.
 */
public class IslamCalendarActivity extends BaseCalendarActivity {

    public int hijriCorrection;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IslamCalendarActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_islam_calendar;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setTitle(R.string.calendar);
        getTitleBar().addMenuIcon(R.drawable.ic_setting_calendar, v -> CalendarSettingActivity.start(this));
    }

    @Override
    public BaseCalendarAdapter createCalendarAdapter() {
        // Remembered when the grid is first built, so that onResume can tell whether the setting
        // screen changed it.
        hijriCorrection = AppSettings.getInstance().getHijriCorrectionDays();
        return new BaseCalendarAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int correction = AppSettings.getInstance().getHijriCorrectionDays();
        // Only a changed correction reloads. A reload resets the month and the selection to today,
        // while an unchanged correction keeps the month the user browsed to.
        if (correction != hijriCorrection) {
            hijriCorrection = correction;
            reload();
        }
    }
}
