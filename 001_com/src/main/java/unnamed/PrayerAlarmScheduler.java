/*
 * Schedules and cancels exact wake-up alarms whose PendingIntents broadcast to
 * PrayerTimeRemindReceiver. An alarm is identified by its request code together with its intent's
 * receiver and action; extras are not part of that match, so a cancel only has to rebuild those
 * parts to reach the alarm set earlier. The prayer routine works per day and prayer: it first
 * cancels the exact, advance and after alarms, then recreates them from that prayer's config and
 * its passed or skipped state. Alarm manager exceptions are logged and swallowed, so one failed
 * call does not stop a loop.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.pray.PrayerTimeRemindReceiver;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Static helpers that schedule and cancel the app's alarms. Request codes in use are the prayer
 * formulas below, 200+i for daily verses, 500 to 506 for daily questions and 800 for language.
 * Entry points: at app start createNotificationChannels, scheduleAllPrayerAlarms,
 * scheduleDailyVerseAlarms (today and the nine days after) and scheduleDailyQuestionAlarm (the next
 * 7 days);
 * scheduleAllPrayerAlarms again whenever the prayer settings, the location or the adhan mute change;
 * scheduleLanguageAlarm(context, epochSeconds) for the language reminder.
 */
public abstract class PrayerAlarmScheduler {

    // ==================== AlarmManager 通用方法 ====================

    /**
     * 取消指定的 PendingIntent 对应的闹钟
     */
    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Any exception from the alarm service is logged and dropped, so callers cannot tell
            // whether the cancel took effect.
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    /**
     * 设置精确闹钟（setExactAndAllowWhileIdle）
     */
    public static void setExactAlarm(Context context, long triggerAtMillis, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock epoch milliseconds and wakes the
            // device, and a trigger time already in the past fires right away. Failures, such as
            // exact alarms not being permitted, end in the catch and are only logged.
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

    // ==================== 请求码生成 ====================

    /**
     * 生成 Adhan 请求码（静态：用于取消）
     *
     * @param advance true=预提醒，false=精确时间
     */
    public static int getAdhanRequestCode(PrayerTime time, boolean advance) {
        int type = time.getType().getIndex();

        // The multipliers 1000 here, 10000 below and 100000 in getAfterReminderRequestCode give
        // each alarm kind its own code for a given day and prayer; e.g. day 15 with type index 2
        // gives 15002 for the advance alarm and 150002 for the exact one.
        if (advance) {
            // 预提醒请求码
            return time.getDay() * 1000 + type;
        } else {
            // 精确时间请求码
            return time.getDay() * 10000 + type;
        }
    }

    /**
     * 生成推迟提醒请求码
     */
    public static int getAfterReminderRequestCode(PrayerTime time) {
        // Same scheme with factor 100000; e.g. day 15 with type index 2 gives 1500002.
        return time.getDay() * 100000 + time.getType().getIndex();
    }


    // ==================== PendingIntent 构建 ====================

    /**
     * 构建 Adhan 相关的 PendingIntent
     */
    public static PendingIntent buildPendingIntent(Context context, int requestCode,
                                                   PrayerTime time, String action) {
        // Uses 0 advance minutes. Cancels built through this overload still match alarms scheduled
        // with another value, because extras are not compared.
        return buildPendingIntent(context, requestCode, time, action, 0);
    }

    /**
     * As above, also carrying the advance minutes that the pre-prayer notification shows.
     */
    public static PendingIntent buildPendingIntent(Context context, int requestCode,
                                                   PrayerTime time, String action, int advanceMinutes) {
        Intent intent = new Intent(context, PrayerTimeRemindReceiver.class);
        intent.setAction(action);
        // In this class only the language alarm passes null, so its intent carries no prayer
        // extras.
        if (time != null) {
            intent.putExtra("key_prayer_time", time.getTimeText());
            intent.putExtra("key_prayer_type", time.getType().getIndex());
            intent.putExtra("key_prayer_advance_time", advanceMinutes);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
        // reschedule carries the new time text and advance minutes. FLAG_IMMUTABLE stops the
        // receiving side from changing the intent.
        return PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    // ==================== 取消 Adhan 相关闹钟 ====================

    /**
     * 取消预提醒闹钟
     */
    public static void cancelAdhanAdvanceReminder(Context context, PrayerTime time) {
        int requestCode = getAdhanRequestCode(time, true);
        // Must rebuild the same action and request code as scheduleAdvanceReminderAlarm; if either
        // differs, the earlier alarm stays set.
        PendingIntent intent = buildPendingIntent(context, requestCode, time,
                "com.dranonor.muslim.qibla.ACTION_ADHAN_ADVANCE_REMINDER");
        cancelAlarm(context, intent);
    }

    /**
     * 取消精确时间提醒闹钟
     */
    public static void cancelAdhan(Context context, PrayerTime time) {
        int requestCode = getAdhanRequestCode(time, false);
        // Pairs with scheduleAdhanAlarm through the same action and exact-time request code.
        PendingIntent intent = buildPendingIntent(context, requestCode, time,
                "com.dranonor.muslim.qibla.ACTION_ADHAN");
        cancelAlarm(context, intent);
    }

    /**
     * 取消推迟提醒闹钟
     */
    public static void cancelAdhanAfterReminder(Context context, PrayerTime time) {
        int requestCode = getAfterReminderRequestCode(time);
        // Pairs with scheduleAfterReminderAlarm through the same action and request code.
        PendingIntent intent = buildPendingIntent(context, requestCode, time,
                "com.dranonor.muslim.qibla.ACTION_ADHAN_AFTER_REMINDER");
        cancelAlarm(context, intent);
    }

    // ==================== 闹钟设置方法 ====================

    /**
     * 设置精确时间提醒闹钟
     */
    public static void scheduleAdhanAlarm(Context context, PrayerTime time) {
        int requestCode = getAdhanRequestCode(time, false);
        PendingIntent intent = buildPendingIntent(context, requestCode, time,
                "com.dranonor.muslim.qibla.ACTION_ADHAN");
        // Fires at the prayer's own timestamp, used as epoch milliseconds.
        setExactAlarm(context, time.getTimestamp(), intent);
    }

    /**
     * 设置语言闹钟
     */
    public static void scheduleLanguageAlarm(Context context, int languageTriggerTimeInSeconds) {
        // The fixed request code 800 means each new language alarm takes the place of the previous
        // one, since the alarm manager replaces an alarm set with a matching PendingIntent.
        PendingIntent intent = buildPendingIntent(context, 800, null,
                "com.dranonor.muslim.qibla.ACTION_LANGUAGE");
        // Multiplying by 1000L widens to long first; e.g. 1,700,000,000 seconds becomes
        // 1,700,000,000,000 ms, which would overflow in int arithmetic.
        setExactAlarm(context, languageTriggerTimeInSeconds * 1000L, intent);
    }

    /**
     * 设置预提醒闹钟
     */
    public static void scheduleAdvanceReminderAlarm(Context context, PrayerTime time,
                                                    int advanceMinutes) {
        int requestCode = getAdhanRequestCode(time, true);
        PendingIntent intent = buildPendingIntent(context, requestCode, time,
                "com.dranonor.muslim.qibla.ACTION_ADHAN_ADVANCE_REMINDER", advanceMinutes);
        // For example, a prayer at timestamp T with 15 advance minutes fires at T - 900000 ms. The
        // minute product is computed in int before the subtraction.
        long triggerTime = time.getTimestamp() - advanceMinutes * 60000;
        setExactAlarm(context, triggerTime, intent);
    }

    /**
     * 设置推迟提醒闹钟
     */
    public static void scheduleAfterReminderAlarm(Context context, PrayerTime time) {
        int requestCode = getAfterReminderRequestCode(time);
        PendingIntent intent = buildPendingIntent(context, requestCode, time,
                "com.dranonor.muslim.qibla.ACTION_ADHAN_AFTER_REMINDER");
        // The trigger is always 20 minutes (1,200,000 ms) after the prayer timestamp.
        long triggerTime = time.getTimestamp() + (20 * 60 * 1000L);
        setExactAlarm(context, triggerTime, intent);
    }

    /**
     * 设置每日经文提醒闹钟
     *
     * @param context  上下文
     * @param requestCode  PendingIntent 的请求码
     * @param calendar  提醒时间
     * @param model  经文模型
     * @param settingEnable  传给提醒 Intent 的开关
     */
    public static void scheduleDailyVerseAlarm(Context context, int requestCode, Calendar calendar, DailyVerseModel model, boolean settingEnable) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long reminderTime = calendar.getTimeInMillis();

        // 如果提醒时间已过，不设置闹钟
        if (reminderTime - currentTime < 0) {
            // Only strictly past times return here; a reminder equal to the current millisecond is
            // still set.
            return;
        }

        // FLAG_ONE_SHOT lets the PendingIntent fire once. FLAG_UPDATE_CURRENT refreshes the extras
        // of an existing one with this request code, so the newest model is delivered.
        PendingIntent intent = PendingIntent.getBroadcast(
                context,
                requestCode,
                PrayerTimeRemindReceiver.createDailyVerseIntent(context, model, settingEnable),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        DebugLog.d("设置每日经文提醒");

        // 先取消同样 requestCode 的旧闹钟，避免重复
        cancelAlarm(context, intent);

        setExactAlarm(context, reminderTime, intent);
    }

    /**
     * 批量设置每日经文提醒闹钟
     *
     * @param context 上下文
     */
    public static void scheduleDailyVerseAlarms(Context context) {
        // 检查设置开关
        boolean dailyVerseEnabled = AppSettings.getInstance().isQuranDailyVerseEnabled();
        if (!dailyVerseEnabled) {
            DebugLog.d("每日经文推送关闭");
            // The alarms set while it was on go too.
            for (int i = 0; i < 10; i++) {
                // Cancels request codes 200 to 209, the codes the scheduling loop gives its first
                // ten models. The match relies on createDailyVerseIntent using this receiver and
                // action, since extras are not compared.
                cancelAlarm(context, PendingIntent.getBroadcast(context, 200 + i,
                        new Intent(context, PrayerTimeRemindReceiver.class).setAction("com.dranonor.muslim.qibla.ACTION_DAILY_VERSE"),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
            }
            return;
        }

        List<DailyVerseModel> models = QuranDataManager.getInstance(context).getDailyVerses(context, false);
        AppConfigManager instance = AppConfigManager.getInstance(context);
        // Read once here and passed into every verse intent built in the loop.
        boolean settingEnable = instance.isEnabled();
        // Position i becomes request code 200 + i, so list order decides which alarm slot each
        // verse fills, and a rerun replaces the slots one by one.
        for (int i = 0; i < models.size(); i++) {
            DailyVerseModel model = models.get(i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(model.getDate());
            // Only hour, minute and second are overwritten on each model's date; the millisecond
            // field stays as model.getDate() had it.
            calendar.set(Calendar.HOUR_OF_DAY, AppSettings.getInstance().getDailyVerseNotificationHour());
            calendar.set(Calendar.MINUTE, AppSettings.getInstance().getDailyVerseNotificationMinute());
            calendar.set(Calendar.SECOND, 0);

            scheduleDailyVerseAlarm(context, 200 + i, calendar, model, settingEnable);
        }
    }

    // ==================== 批量设置/取消方法 ====================

    /**
     * 批量设置所有祈祷时间闹钟
     */
    public static void scheduleAllPrayerAlarms(Context context) {
        // 数据未就绪时跳过
        if (LocaleManager.getInstance().getLocation() == null) {
            // Without a location nothing is cancelled either, so alarms set earlier stay in place.
            return;
        }

        // 循环 7 天
        for (int day = 0; day < 7; day++) {
            Calendar calendar = Calendar.getInstance();
            // Offset 0 is today, and adding to DAY_OF_MONTH rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, day);

            List<PrayerTime> prayerTimeList = PrayerNames.getPrayerTimes(calendar);

            for (int i = 0; i < prayerTimeList.size(); i++) {
                PrayerTime prayerTime = prayerTimeList.get(i);
                PrayerTimeConfigModel configModel =
                        AppSettings.getInstance().getPrayerConfig(prayerTime.getType());

                // 先全删再按条件重建
                cancelAdhan(context, prayerTime);
                cancelAdhanAdvanceReminder(context, prayerTime);
                cancelAdhanAfterReminder(context, prayerTime);

                // 满足条件时才重建闹钟
                if (!prayerTime.isPassed() && !prayerTime.isSkipped() && configModel.isNotifyEnable()) {
                    // For example, a future, unskipped prayer at T with notifications on and 15
                    // advance minutes ends with three alarms: T - 15 min, T and T + 20 min.
                    scheduleAdhanAlarm(context, prayerTime);
                    scheduleAfterReminderAlarm(context, prayerTime);

                    if (configModel.isReminderAdvanceEnable()) {
                        int advanceMinutes = configModel.getReminderAdvanceTime();
                        // A zero or negative advance time sets no pre-reminder, while the exact
                        // and follow-up alarms already set stay.
                        if (advanceMinutes > 0) {
                            // If the prayer is less than advanceMinutes away, this trigger is
                            // already past and fires at once.
                            scheduleAdvanceReminderAlarm(context, prayerTime, advanceMinutes);
                        }
                    }
                } else if (prayerTime.isPassed() && !prayerTime.isSkipped() && configModel.isNotifyEnable()
                        && prayerTime.getTimestamp() + (20 * 60 * 1000L) > System.currentTimeMillis()) {
                    // A prayer that passed less than 20 minutes ago still gets its follow-up; e.g.
                    // if it passed 5 minutes ago, the follow-up fires in 15 minutes. Beyond that
                    // window, nothing is rebuilt for the prayer.
                    scheduleAfterReminderAlarm(context, prayerTime);
                }
            }
        }
    }

    /**
     * 设置每日提问闹钟
     */
    public static void scheduleDailyQuestionAlarm(Context context) {
        // 设置每天的提醒时间
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // The time is pinned to 21:00:00 today before shifting i days, and milliseconds keep
            // their current value.
            calendar.add(Calendar.DAY_OF_MONTH, i);

            long currentTime = Calendar.getInstance().getTimeInMillis();
            long reminderTime = calendar.getTimeInMillis();

            // 如果提醒时间已过，不设置该天的闹钟
            if (reminderTime - currentTime < 0) {
                // Today's slot is skipped once 21:00 has passed, so a run after 9 pm sets only
                // offsets 1 to 6.
                continue;
            }

            // Request codes 500 to 506 follow the day offset. Without FLAG_UPDATE_CURRENT, an
            // existing matching PendingIntent keeps its earlier extras.
            PendingIntent intent = PendingIntent.getBroadcast(
                    context,
                    500 + i,
                    PrayerTimeRemindReceiver.createDailyQuestionIntent(context),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );


            DebugLog.d("设置每日问题");

            // 先取消同样 requestCode 的旧闹钟，避免重复
            cancelAlarm(context, intent);

            setExactAlarm(context, reminderTime, intent);
        }
    }

    // ==================== 通用通知渠道创建 ====================

    /**
     * 创建通知渠道（Android O 及以上）
     */
    public static void createNotificationChannels(Context context) {
        // Below Android O the method does nothing, the context manager init included.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Runs before any channel name is read from resources.
            AppContextManager.getInstance(context).init(context, false);

            // 祷告时间开始前提前提醒频道
            NotificationChannel adhanPreChannel = new NotificationChannel("notification_pre_adhan",
                    context.getString(R.string.prayer_adhan_pre_notification),
                    NotificationManager.IMPORTANCE_HIGH);

            // 每日经文提醒频道
            NotificationChannel verseChannel;

            verseChannel = new NotificationChannel("daily_verse",
                    context.getString(R.string.daily_verse),
                    NotificationManager.IMPORTANCE_HIGH);

            // 每日提问频道
            NotificationChannel questionChannel;

            questionChannel = new NotificationChannel("daily_question",
                    context.getString(R.string.daily_question),
                    NotificationManager.IMPORTANCE_HIGH);

            // 祷告时间之后提醒频道
            NotificationChannel adhanChannel = new NotificationChannel("notification_after_adhan",
                    context.getString(R.string.prayer_adhan_after_notification),
                    NotificationManager.IMPORTANCE_HIGH);

            // Lights, vibration and badge settings apply only to the pre-adhan and verse channels;
            // the other two keep their defaults. The system applies such settings only when a
            // channel id is first created, so changing them here does not reach a channel that
            // already exists.
            adhanPreChannel.enableLights(true);

            verseChannel.enableLights(true);
            verseChannel.enableVibration(true);
            adhanPreChannel.setShowBadge(false);
            verseChannel.setShowBadge(false); // 不显示角标

            notificationManager.createNotificationChannels(Arrays.asList(
                    adhanPreChannel,
                    verseChannel,
                    questionChannel,
                    adhanChannel));
        }
    }
}
