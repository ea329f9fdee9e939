/*
 * Fills the Ramadan card. The imsak and iftar times come from today's Fajr and Maghrib entries in
 * the PrayerNames list. The Ramadan day number comes from the item's data, and the Quran reading
 * percentage from PrayerRecordRepository. The left menu opens RamadanDateActivity and the right
 * menu opens PrayerRecordActivity, and each logs its action first.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonor.muslim.qibla.pray.record.PrayerRecordActivity;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository;
import com.dranonor.muslim.qibla.ramadan.RamadanDateActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeItem;
import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerType;

/**
 * Home card shown in Ramadan: today's fast from Fajr (imsak) to Maghrib (iftar), the day of
 * Ramadan and how much of the month's Quran reading is done. The left menu opens the Ramadan
 * times, the right one the tracker.
 */
public class TodayFitrViewHolderToday extends TodayBaseTodayViewHolder {

    public TextView tvStartTitle;
    public TextView tvStart;
    public TextView tvEndTitle;
    public TextView tvEnd;
    public TextView tvDayCount;
    public ViewGroup llStart;
    public ViewGroup llEnd;
    public ViewGroup llDayCount;
    public ViewGroup llQuranReading;
    public TextView tvQuranReadingProgress;

    public TodayFitrViewHolderToday(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        ivIcon.setImageResource(R.drawable.home_flow_ramadan_time);
        tvTitle.setText(R.string.RamadanTimeTitle);
        tvStartTitle.setText(R.string.prayer_imsak);
        tvEndTitle.setText(R.string.comm_Iftar);
        // Without a location there are no times, and the two time rows are hidden.
        List<PrayerTime> times = PrayerNames.getPrayerTimes(Calendar.getInstance());
        if (times.isEmpty()) {
            llStart.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);
        } else {
            // Entries are looked up by each PrayerType's index, so the list has to follow
            // PrayerType order.
            tvStart.setText(times.get(PrayerType.Fajr.getIndex()).getTimeText());
            tvEnd.setText(times.get(PrayerType.Maghrib.getIndex()).getTimeText());
            llStart.setVisibility(View.VISIBLE);
            llEnd.setVisibility(View.VISIBLE);
        }
        // The item's data is the day of Ramadan; String.valueOf prints "null" if that data is
        // null.
        tvDayCount.setText(String.valueOf(item.getData()));
        // The progress value gets a percent sign, so 40 shows as "40%".
        tvQuranReadingProgress.setText(PrayerRecordRepository.getInstance().getReadingProgress() + "%");
        tvMenuLeft.setText(R.string.tab_ramadan);
        tvMenuRight.setText(R.string.ramadan_tracker);
        ivMenuRight.setImageResource(R.drawable.home_flow_checklist);
    }

    public void onLlMenuLeftClicked() {
        // Each menu click is logged before its screen opens.
        logAction("times");
        context.startActivity(new Intent(context, RamadanDateActivity.class));
    }

    public void onLlMenuRightClicked() {
        logAction("tracker");
        PrayerRecordActivity.start(context);
    }

    /**
     * The card's click logs share the one "action" key; only the value tells times and tracker
     * apart.
     */
    private void logAction(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        logClick(params);
    }
}
