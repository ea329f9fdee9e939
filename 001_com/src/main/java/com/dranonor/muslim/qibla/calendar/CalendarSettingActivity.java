package com.dranonor.muslim.qibla.calendar;

import android.content.Context;
import android.content.Intent;

import com.almelia.base.activity.BusinessActivity;
import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppSettings;
import unnamed.DialogBuilder;
import unnamed.IslamicCalendarManager;
import unnamed.PrayerTimeChangedEvent;

/**
 * Calendar settings: the Hijri correction, -2 to +2 days added to every Hijri date so that the
 * dates follow the local moon sighting. The row shows the correction and today's Hijri date with it.
 */
public class CalendarSettingActivity extends BusinessActivity {

    public ListItemLayout liHijriCorrectio;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CalendarSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_setting;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setTitle(R.string.calendar);
    }

    @Override
    public void initView() {
        super.initView();
        showCorrection();
    }

    public void onLiHijriCorrectioClicked() {
        // Five choices at indexes 0 to 4, shown as -2 to +2. Index i stands for offset i - 2.
        String[] items = new String[5];
        for (int i = 0; i < items.length; i++) {
            items[i] = formatOffset(i - 2);
        }
        DialogBuilder.create(this)
                .setTitle(R.string.calendar_correction)
                .setSingleChoiceItems(items, AppSettings.getInstance().getHijriCorrectionDays(), (dialog, which) -> {
                    // The chosen index is stored as it is. The signed offset is derived from it.
                    AppSettings.getInstance().setHijriCorrectionDays(which);
                    showCorrection();
                    // The home header shows the Hijri date, and Umm al-Qura's Isha depends on it.
                    EventBus.getDefault().post(new PrayerTimeChangedEvent());
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void showCorrection() {
        // The offset is formatted directly, so this is the signed -2 to +2, unlike the index
        // behind getHijriCorrectionDays.
        int offset = AppSettings.getInstance().getHijriCorrectionOffset(this);
        liHijriCorrectio.setSummary(formatOffset(offset) + " (" + IslamicCalendarManager.getToday().getIslamicDate() + ")");
    }

    /**
     * Only positive offsets get a sign added. For example, 2 gives "+2", 0 gives "0" and -1 gives
     * "-1".
     */
    public static String formatOffset(int offset) {
        return offset > 0 ? "+" + offset : String.valueOf(offset);
    }
}
