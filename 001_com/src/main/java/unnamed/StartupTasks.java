package unnamed;

import android.content.Context;

/**
 * The last step of QuranDataManager.initData: once the daily verses and the quiz database are in
 * place, sets the alarms of the daily verse and daily question notifications.
 */
public class StartupTasks {

    public static void run(Context context) {
        PrayerAlarmScheduler.scheduleDailyVerseAlarms(context);
        PrayerAlarmScheduler.scheduleDailyQuestionAlarm(context);
    }
}
