package com.dranonor.muslim.qibla.pray.main;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almelia.base.fragment.BusinessFragment;
import com.almelia.business.entity.LocationCompat;
import com.blankj.utilcode.util.BarUtils;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.pray.PrayerTimeInfoModel;
import com.dranonor.muslim.qibla.pray.setting.PrayerNotificationSettingActivity;
import com.dranonor.muslim.qibla.pray.setting.PrayerShareActivity;
import com.dranonor.muslim.qibla.pray.setting.PrayerTimeSettingActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.DialogBuilder;
import unnamed.IslamicCalendarManager;
import unnamed.LocaleManager;
import unnamed.LocationAddedEvent;
import unnamed.LocationChangedEvent;
import unnamed.NotificationSettings;
import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerTimeChangedEvent;
import unnamed.PrayerType;

/**
 * The Prayer tab: a header with the location, the shown day's Gregorian and Hijri dates, a day or
 * night picture, the next prayer and the countdown to it, then the six times of the shown day for
 * the stored location (and Imsak before Fajr when it is on), each with its notification state.
 * A row opens that prayer's notification settings; the header's icons open the prayer settings, a
 * date picker for the shown day and the no-adhan help; tapping the date goes back to today. The
 * times recompute when the settings or the location change.
 */
public class FragmentPrayerV2 extends BusinessFragment {

    public TextView tvDate;
    public ImageView ivDay;
    public ViewGroup prayerHeader;
    public TextView tvLocation;
    public ImageView ivPrayerSetting;
    public ImageView ivPrayerCalendar;
    public TextView tvPrayerName;
    public TextView tvCountDown;
    public View statusBarOffset;
    public ImageView ivHelp;

    public LinearLayout llPrayerList;
    /** The day shown in the list; null for today. */
    public Calendar shownDay;
    /** The next prayer the list marks, to redraw it when that prayer has come. */
    public PrayerType markedPrayer;

    /**
     * Ticks run on the main looper, so showCountDown may touch the views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second. onFragmentResume starts it and onFragmentPause removes it, so
     * it does not run while the tab is paused.
     */
    public final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            showCountDown();
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prayer;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The header takes the title bar's place, under the status bar.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        llPrayerList = view.findViewById(R.id.llPrayerList);
        // The offset view takes the status bar's height so the header sits below the status bar.
        ViewGroup.LayoutParams params = statusBarOffset.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        statusBarOffset.setLayoutParams(params);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);
        ivPrayerSetting.setOnClickListener(v -> PrayerTimeSettingActivity.start(requireContext()));
        ivPrayerCalendar.setOnClickListener(v -> pickDay());
        ivHelp.setOnClickListener(v -> showHelp());
        tvDate.setOnClickListener(v -> {
            // Null means today, which also brings back the next-prayer mark.
            shownDay = null;
            refresh();
        });
        tvLocation.setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showLocationPropmt();
            }
        });
        view.findViewById(R.id.ivPrayerShare).setOnClickListener(v -> PrayerShareActivity.start(requireContext()));
    }

    @Override
    public void initData() {
        super.initData();
        refresh();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        refresh();
        handler.post(countDownTick);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        handler.removeCallbacks(countDownTick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrayerTimeChanged(PrayerTimeChangedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationAdded(LocationAddedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent event) {
        refresh();
    }

    public void refresh() {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        // Without a city the coordinates are shown to four decimals with Locale.ENGLISH, so the
        // decimal sign is always a dot: 1.5 and 2.25 show as "1.5000, 2.2500".
        tvLocation.setText(location == null ? getString(R.string.prayer_location_not_set)
                : location.hasAddress() ? location.getCity()
                : String.format(Locale.ENGLISH, "%.4f, %.4f", location.getLat(), location.getLng()));

        // Today is taken fresh on every refresh, so the date follows the clock past midnight.
        Calendar day = shownDay == null ? Calendar.getInstance() : shownDay;
        tvDate.setText(DateUtils.formatDateTime(requireContext(), day.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY)
                + "  " + IslamicCalendarManager.fromCalendar(day).getIslamicDate());

        showCountDown();
        showPrayers(day);
    }

    /**
     * The next prayer and the time left to it; the day picture follows whether the sun is up now.
     */
    public void showCountDown() {
        PrayerTimeInfoModel info = PrayerNames.getPrayerTimeInfo();
        PrayerTime next = info.getCurrentPrayerTime();
        PrayerType last = info.getLastPrayerType();
        // Day means the last prayer is Sunrise, or later but before Maghrib. This relies on
        // PrayerType indexes following the day's order. With no last prayer it counts as night.
        boolean sunUp = last != null && last.getIndex() >= PrayerType.Sunrise.getIndex()
                && last.getIndex() < PrayerType.Maghrib.getIndex();
        ivDay.setImageResource(sunUp ? R.drawable.bg_prayer_day : R.drawable.bg_prayer_night);
        if (next == null) {
            tvPrayerName.setText("");
            tvCountDown.setText("");
            return;
        }
        tvPrayerName.setText(info.getPrayName());
        // Clamped at 0 for the moment the next time has passed but the info has not moved on yet.
        // For example, 3725 s shows "-01:02:05". Hours do not wrap at 24.
        long seconds = Math.max(0, (next.getTimestamp() - System.currentTimeMillis()) / 1000);
        tvCountDown.setText(String.format(Locale.ENGLISH, "-%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
        // When the next prayer changes on today's list, the list is redrawn so the mark moves. An
        // empty list is left alone, because refresh draws the rows right after this call.
        if (shownDay == null && info.getPrayerType() != markedPrayer && llPrayerList.getChildCount() > 0) {
            showPrayers(Calendar.getInstance());
        }
    }

    /**
     * One row per prayer of the day, the next one marked when the day is today.
     */
    public void showPrayers(Calendar day) {
        llPrayerList.removeAllViews();
        List<PrayerTime> times = PrayerNames.getPrayerTimes(day);
        // Set before the rows are added, because addRow marks the row that equals it. Another day
        // has no mark.
        markedPrayer = shownDay == null ? PrayerNames.getPrayerTimeInfo().getPrayerType() : null;
        // An empty list means the times are unknown, for example with no location. Then Imsak is
        // skipped and every row shows the unknown text.
        if (AppSettings.getInstance().isIsmakEnabled() && !times.isEmpty()) {
            // Imsak, the start of the fast, lies the chosen minutes before Fajr.
            long imsak = times.get(PrayerType.Fajr.getIndex()).getTimestamp()
                    - AppSettings.getInstance().getIsmakAdjust() * DateUtils.MINUTE_IN_MILLIS;
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(imsak);
            PrayerTime imsakTime = new PrayerTime(time.get(Calendar.DAY_OF_MONTH),
                    time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
            View row = addRow(getString(R.string.prayer_imsak), imsakTime.getTimeText(), false);
            // INVISIBLE keeps the icon's space, unlike GONE. Imsak has no notification setting to
            // open.
            row.findViewById(R.id.ivPrayerAlarm).setVisibility(View.INVISIBLE);
        }
        for (final PrayerType type : PrayerType.values()) {
            String time = times.isEmpty() ? getString(R.string.prayer_time_unknown)
                    : times.get(type.getIndex()).getTimeText();
            View row = addRow(PrayerNames.getName(type), time, type == markedPrayer);
            ((ImageView) row.findViewById(R.id.ivPrayerAlarm)).setImageResource(
                    AppSettings.getInstance().getPrayerConfig(type).isNotifyEnable()
                            ? R.drawable.prayer_alarm_normal : R.drawable.prayer_alarm_disabled);
            // Each row opens the notification settings of its own prayer. Imsak gets no listener.
            row.setOnClickListener(v -> PrayerNotificationSettingActivity.start(requireContext(), type));
        }
    }

    public View addRow(String name, String time, boolean marked) {
        // Inflated against the list for its layout params but not attached, because addView
        // attaches it.
        View row = getLayoutInflater().inflate(R.layout.prayer_item, llPrayerList, false);
        ((TextView) row.findViewById(R.id.tvPrayerName)).setText(name);
        ((TextView) row.findViewById(R.id.tvPrayerTime)).setText(time);
        row.setSelected(marked);
        llPrayerList.addView(row);
        return row;
    }

    public void pickDay() {
        Calendar day = shownDay == null ? Calendar.getInstance() : shownDay;
        new DatePickerDialog(requireContext(), (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // The picked day keeps the current time of day. Picking today stores null, so the list
            // behaves as today's with its mark.
            picked.set(year, month, dayOfMonth);
            shownDay = DateUtils.isToday(picked.getTimeInMillis()) ? null : picked;
            refresh();
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Why an adhan may not be heard, with the way to the app's notification settings.
     */
    public void showHelp() {
        DialogBuilder.create(requireContext())
                .setTitle(R.string.help_no_athan_sound_title)
                .setMessage(R.string.help_no_ahan_message)
                .setPositiveButton(R.string.prayer_enable_notification, (dialog, which) -> NotificationSettings.open(requireContext()))
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }
}
