/*
 * Holds one day's prayer time list together with the current prayer type and whether that prayer's
 * time slot is in progress, as a Serializable snapshot. The current entry is found by using the
 * prayer type's index as a position in the list. Two models count as equal when they name the same
 * prayer on the same day and month.
 */
package com.dranonor.muslim.qibla.pray;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import unnamed.PrayerType;
import unnamed.PrayerNames;
import unnamed.PrayerTime;

public class PrayerTimeInfoModel implements Serializable {

    /**
     * Read by position: getCurrentPrayerTime indexes into it by prayer type, and getLastPrayerTime
     * takes its final element.
     */
    private List<PrayerTime> prayerTimeList;

    private PrayerType prayerType; //current prayer type

    private boolean inProgress; //当前时间段

    /**
     * The constructor does not set this, so it stays null until setLastPrayerType is called.
     */
    private PrayerType lastPrayerType;

    public PrayerTimeInfoModel(List<PrayerTime> prayerTimes, PrayerType type, boolean progress) {
        prayerTimeList = prayerTimes;
        prayerType = type;
        inProgress = progress;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares only the prayer type and the day and month of each list's first entry, so the
        // same date in different years compares equal. Both lists must be non-empty, or get(0)
        // throws.
        if (obj instanceof PrayerTimeInfoModel) {
            PrayerTimeInfoModel model = (PrayerTimeInfoModel) obj;
            boolean isSamePrayer = model.getPrayerType() == prayerType;
            List<PrayerTime> anotherList = model.getPrayerTimeList();
            boolean isSameSecond =
                    anotherList.get(0).getDay() == prayerTimeList.get(0).getDay();
            boolean isSameThird = anotherList.get(0).getMonth() == prayerTimeList.get(0).getMonth();
            return isSamePrayer && isSameSecond && isSameThird;
        }
        return false;
    }

    /**
     * Requires a non-null prayerType (see isInvalidIndex) whose index falls within the list.
     */
    public PrayerTime getCurrentPrayerTime() {
        return prayerTimeList.get(prayerType.getIndex());
    }

    public long getCurrentPrayerTimestamp() {
        return getCurrentPrayerTime().getTimestamp();
    }

    public String getDisplayList() {
        for (PrayerTime prayerTime : prayerTimeList) {
            prayerTime.toString();
        }
        return "";
    }

    public PrayerTime getLastPrayerTime() {
        // Returns null for an empty list, so getLastPrayerTimestamp needs at least one entry.
        if (prayerTimeList.size() - 1 >= 0) {
            return prayerTimeList.get(prayerTimeList.size() - 1);
        }

        return null;
    }

    public long getLastPrayerTimestamp() {
        return getLastPrayerTime().getTimestamp();
    }

    public PrayerType getLastPrayerType() {
        return lastPrayerType;
    }

    public String getPrayName() {
        return PrayerNames.getName(prayerType);
    }

    public List<PrayerTime> getPrayerTimeList() {
        return prayerTimeList;
    }

    public PrayerType getPrayerType() {
        return prayerType;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public boolean isInvalidIndex() {
        return prayerType == null;
    }

    public void setLastPrayerType(PrayerType lastPrayerType) {
        this.lastPrayerType = lastPrayerType;
    }
}
