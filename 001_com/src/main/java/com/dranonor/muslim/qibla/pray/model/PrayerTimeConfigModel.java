package com.dranonor.muslim.qibla.pray.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One prayer's notification and correction settings: whether the adhan notification is on,
 * whether and how many minutes before the prayer a reminder comes, and the minutes added to the
 * calculated time. Stored as JSON by AppSettings (Gson) and synced as a map.
 */
public class PrayerTimeConfigModel implements Serializable {

    private boolean notifyEnable;
    private boolean reminderAdvanceEnable;
    /**
     * Used only while reminderAdvanceEnable is true. The settings screen stores 0 when the
     * reminder is off.
     */
    private int reminderAdvanceTime;
    private int correctValue;

    public PrayerTimeConfigModel(boolean notifyEnable, boolean reminderAdvanceEnable,
                                 int reminderAdvanceTime, int correctValue) {
        this.notifyEnable = notifyEnable;
        this.reminderAdvanceEnable = reminderAdvanceEnable;
        this.reminderAdvanceTime = reminderAdvanceTime;
        this.correctValue = correctValue;
    }

    public boolean isNotifyEnable() {
        return notifyEnable;
    }

    public void setNotifyEnable(boolean notifyEnable) {
        this.notifyEnable = notifyEnable;
    }

    public boolean isReminderAdvanceEnable() {
        return reminderAdvanceEnable;
    }

    public void setReminderAdvanceEnable(boolean reminderAdvanceEnable) {
        this.reminderAdvanceEnable = reminderAdvanceEnable;
    }

    /** Minutes before the prayer for the advance reminder. */
    public int getReminderAdvanceTime() {
        return reminderAdvanceTime;
    }

    public void setReminderAdvanceTime(int reminderAdvanceTime) {
        this.reminderAdvanceTime = reminderAdvanceTime;
    }

    /** Minutes added to the calculated time (negative moves it earlier). */
    public int getCorrectValue() {
        return correctValue;
    }

    public void setCorrectValue(int correctValue) {
        this.correctValue = correctValue;
    }

    /** The fields under their own names, for the user data sync. */
    public Map toMap() {
        // The keys repeat the field names by hand. Renaming a field changes Gson's stored key but
        // not these.
        Map<String, Object> map = new HashMap<>();
        map.put("notifyEnable", notifyEnable);
        map.put("reminderAdvanceEnable", reminderAdvanceEnable);
        map.put("reminderAdvanceTime", reminderAdvanceTime);
        map.put("correctValue", correctValue);
        return map;
    }
}
