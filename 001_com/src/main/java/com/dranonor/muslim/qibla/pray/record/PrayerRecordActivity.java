package com.dranonor.muslim.qibla.pray.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.dranonor.muslim.qibla.calendar.base.BaseCalendarActivity;
import com.dranonor.muslim.qibla.calendar.base.BaseCalendarAdapter;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository.RecordType;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.PrayerNames;
import unnamed.PrayerTime;
import unnamed.PrayerType;

/**
 * The prayer tracker: a Hijri month calendar whose days are coloured by the prayers recorded and
 * dotted for fasting, Quran reading and taraweeh, and below it the selected day's list: the five
 * prayers, fasting, Quran reading and, in Ramadan, taraweeh. A tap on a row marks or unmarks it.
 * Prayers can be marked once their time has come, the other rows up to today.
 */
public class PrayerRecordActivity extends BaseCalendarActivity {

    /**
     * This order is both the list order and the offset toggle uses to find a prayer. Sunrise is
     * not tracked.
     */
    public static final List<PrayerType> PRAYERS = Arrays.asList(PrayerType.Fajr, PrayerType.Dhuhr,
            PrayerType.Asr, PrayerType.Maghrib, PrayerType.Isha);

    public RecyclerView rvRecords;
    public PrayerRecordCalendarAdapter recordCalendarAdapter;
    public PrayerRecordAdapter recordAdapter;
    /** The shown month's records per type, keyed by day of month. */
    public final Map<RecordType, Map> monthRecords = new EnumMap<>(RecordType.class);

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrayerRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prayer_record;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setTitle(R.string.title_prayer_tracker);
    }

    @Override
    public BaseCalendarAdapter createCalendarAdapter() {
        recordCalendarAdapter = new PrayerRecordCalendarAdapter(this);
        return recordCalendarAdapter;
    }

    @Override
    public void initView() {
        rvRecords = findViewById(R.id.rvRecords);
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        super.initView();
    }

    @Override
    public void onMonthChanged() {
        // Cleared so the old month's marks never show while the new month loads. showDay draws the
        // empty state at once.
        monthRecords.clear();
        showDay();
        // Kept by reference: onMonthRecords compares it with ==. This works only while a month
        // change puts a new Calendar in monthStart rather than changing the old one.
        final Calendar month = monthStart;
        for (RecordType type : RecordType.values()) {
            addDisposable(PrayerRecordRepository.getInstance().observeMonth(type, getHijriDate())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(records -> onMonthRecords(month, type, (Map) records)));
        }
    }

    @Override
    public void onDateSelected() {
        showDay();
    }

    /**
     * Records that arrive after the user went on to another month are dropped.
     */
    public void onMonthRecords(Calendar month, RecordType type, Map records) {
        // A result for an older month would overwrite the shown month's records.
        if (month != monthStart) {
            return;
        }
        monthRecords.put(type, records);
        // Prayer records colour the days. The other types add the dots.
        if (type == RecordType.PRAYER) {
            recordCalendarAdapter.setDayRecords(records);
        } else {
            recordCalendarAdapter.putTypeRecords(type, records);
        }
        recordCalendarAdapter.notifyDataSetChanged();
        // Each of the four types rebuilds the list as it arrives.
        showDay();
    }

    /**
     * Rebuilds the selected day's list from the month's records.
     */
    public void showDay() {
        List<PrayerRecordAdapter.ItemType> itemTypes = new ArrayList<>();
        itemTypes.add(PrayerRecordAdapter.ItemType.PrayerTitle);
        for (int i = 0; i < PRAYERS.size(); i++) {
            itemTypes.add(PrayerRecordAdapter.ItemType.Prayer);
        }
        itemTypes.add(PrayerRecordAdapter.ItemType.FastingTitle);
        itemTypes.add(PrayerRecordAdapter.ItemType.Fasting);
        itemTypes.add(PrayerRecordAdapter.ItemType.QuranTracker);
        if (getHijriDate().isRamadan()) {
            itemTypes.add(PrayerRecordAdapter.ItemType.RamadanTitle);
            itemTypes.add(PrayerRecordAdapter.ItemType.Taraweeh);
        }

        // A new adapter is made every time, so no row state carries over from the previous day.
        recordAdapter = new PrayerRecordAdapter(this, PRAYERS, itemTypes, new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Disabled rows are prayers whose time has not come, or any row on a later day.
                // They ignore taps.
                if (view.isEnabled()) {
                    toggle((PrayerRecordAdapter.ItemType) item, position);
                }
            }
        });
        recordAdapter.setStatesByKey(getPrayerRecord());
        recordAdapter.setItemStates(getPrayerStates());
        recordAdapter.setTrackingEnabled(!isSelectedInFuture());
        for (RecordType type : Arrays.asList(RecordType.FASTING, RecordType.READING, RecordType.TRAWEEH)) {
            recordAdapter.putRecordState(type, getDayRecord(type));
        }
        rvRecords.setAdapter(recordAdapter);
    }

    public void toggle(PrayerRecordAdapter.ItemType item, int position) {
        switch (item) {
            case Prayer:
                // Prayer rows follow the header in PRAYERS order, so position minus the header
                // count is the index into PRAYERS.
                PrayerType prayer = PRAYERS.get(position - recordAdapter.getPrayerHeaderCount());
                Map<Integer, Boolean> record = getPrayerRecord();
                // Like the notification's record dialog: a prayer not performed has no entry.
                if (recordAdapter.isSelected(prayer)) {
                    record.remove(prayer.getId());
                } else {
                    record.put(prayer.getId(), Boolean.TRUE);
                }
                save(RecordType.PRAYER, record);
                break;
            case Fasting:
                // The new value is the opposite of the stored one. The month returned by save then
                // replaces monthRecords.
                save(RecordType.FASTING, !getDayRecord(RecordType.FASTING));
                break;
            case QuranTracker:
                save(RecordType.READING, !getDayRecord(RecordType.READING));
                break;
            case Taraweeh:
                save(RecordType.TRAWEEH, !getDayRecord(RecordType.TRAWEEH));
                break;
            default:
                break;
        }
    }

    public void save(RecordType type, Object value) {
        // The same stale-month check as for loading. A save that finishes after a month change is
        // not shown.
        final Calendar month = monthStart;
        addDisposable(PrayerRecordRepository.getInstance().saveRecord(type, getHijriDate(), value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(records -> onMonthRecords(month, type, (Map) records)));
    }

    /**
     * A copy of the selected day's prayer record (prayer id to true), so changes reach the
     * repository only through save.
     */
    public Map<Integer, Boolean> getPrayerRecord() {
        Map month = monthRecords.get(RecordType.PRAYER);
        Map record = month == null ? null : (Map) month.get(getSelectedDay());
        // Copied, so a change made before save cannot alter the cached month.
        return record == null ? new HashMap<>() : new HashMap<Integer, Boolean>(record);
    }

    public boolean getDayRecord(RecordType type) {
        Map month = monthRecords.get(type);
        Object value = month == null ? null : month.get(getSelectedDay());
        // A missing day, a missing month or a non-Boolean value all count as false.
        return Boolean.TRUE.equals(value);
    }

    /**
     * Which prayers can be marked: all of them on a past day, on today those whose time has come,
     * none on a later day. Without a location today's times are unknown, so all can be marked.
     */
    public Map<PrayerType, Boolean> getPrayerStates() {
        Map<PrayerType, Boolean> states = new HashMap<>();
        // Only today needs times. Past days are all enabled and later days none, from
        // isSelectedInFuture.
        List<PrayerTime> times = isSelectedToday()
                ? PrayerNames.getPrayerTimes(Calendar.getInstance()) : new ArrayList<>();
        for (PrayerType prayer : PRAYERS) {
            boolean enabled = !isSelectedInFuture();
            if (!times.isEmpty()) {
                // Today's times decide alone. The times are indexed by PrayerType index.
                enabled = times.get(prayer.getIndex()).isPassed();
            }
            states.put(prayer, enabled);
        }
        return states;
    }
}
