/*
 * Turns the app's reminder broadcasts into system notifications. onReceive matches the intent
 * action against six fixed action strings, sends an analytics event for most of them, and calls
 * the matching show method. Each show method builds its tap intent through createPushIntent with a
 * push type tag, wraps it in a PendingIntent with a request code of its own, and posts under a
 * notification id of its own, so a later post of the same kind replaces the earlier one. The
 * static create methods build the daily question and daily verse broadcasts, and
 * showDailyVerseNotification reads the verse extras back.
 */
package com.dranonor.muslim.qibla.pray;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.quran.model.DailyVerseModel;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import unnamed.Analytics;
import unnamed.AppSettings;
import unnamed.LocaleManager;
import unnamed.NotificationHelper;
import unnamed.DebugLog;
import unnamed.PrayerNames;
import unnamed.PrayerType;

public class PrayerTimeRemindReceiver extends BroadcastReceiver {

    /**
     * Carries no extras, because showDailyQuestionNotification needs only the context.
     */
    public static Intent createDailyQuestionIntent(Context context) {
        Intent intent = new Intent(context, PrayerTimeRemindReceiver.class);
        intent.setAction("com.dranonor.muslim.qibla.ACTION_DAILY_QUESTION");
        return intent;
    }

    /**
     * Stores the verse reference as the title and the chapter and aya as int extras, under the
     * keys showDailyVerseNotification reads back.
     */
    public static Intent createDailyVerseIntent(Context context, DailyVerseModel dailyVerseModel,
        boolean isNotifyEnable) {
        String title = dailyVerseModel.getReference(context);
        Intent intent = new Intent(context, PrayerTimeRemindReceiver.class);
        intent.setAction("com.dranonor.muslim.qibla.ACTION_DAILY_VERSE");
        intent.putExtra("title", title);
        intent.putExtra("content", context.getResources().getString(
                R.string.quran_daily_verse_notification_message));
        intent.putExtra("chapter", dailyVerseModel.getChapterId());
        intent.putExtra("aya", dailyVerseModel.getAya());
        return intent;
    }

    /**
     * The tag is the only extra set here; callers add further extras, such as prayerType or
     * chapter and aya, before wrapping the intent.
     */
    public final Intent createPushIntent(String tag, Context context) {
        // Reading a static field makes sure the activity class is initialised
        String fieldTag = PushNotifyActivity.TAG;
        Intent intent = new Intent(context, PushNotifyActivity.class);
        intent.putExtra("pushType", tag);
        return intent;
    }

    /**
     * Returns without posting when the key_prayer_type extra does not resolve to a PrayerType;
     * otherwise it puts the prayer name into the message.
     */
    public final void showAfterPrayerNotification(Context context, Intent intent) {
        PrayerType prayerType =
                PrayerType.fromIndex(intent.getIntExtra("key_prayer_type", -1));
        if (prayerType == null) {
            return;
        }
        String name = PrayerNames.getName(prayerType);
        Intent activityIntent = createPushIntent("pray_after_reminder", context);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 700 and makes a
        // fresh one. FLAG_IMMUTABLE keeps the wrapped intent from being changed by whoever fires
        // it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 700, activityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = context.getResources()
                .getString(R.string.prayer_adhan_after_notification_message, name);
        // A fixed id, so a new after-prayer notice replaces one still on screen.
        int notifyId = 30000;
        Notification clicknotify = new NotificationCompat.Builder(context,
                "notification_after_adhan")
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(text)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, clicknotify);
    }

    public final void showDailyVerseNotification(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // A missing chapter or aya extra arrives as -1 and is passed on to the activity unchanged.
        int chapter = intent.getIntExtra("chapter", -1);
        int aya = intent.getIntExtra("aya", -1);

        Intent activityIntent = createPushIntent("daily_verse", context);
        activityIntent.putExtra("chapter", chapter);
        activityIntent.putExtra("aya", aya);
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent for request code 300 but replaces
        // its extras, so a tap opens the latest chapter and aya.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 300, activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notifyBuilder =
                new NotificationCompat.Builder(context, "daily_verse");


        // This custom layout is set as the big (expanded) content view below; the collapsed
        // notification shows the plain title and text.
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(),
                R.layout.notification_quran_verse);
        collapsedView.setTextViewText(R.id.tv_content, content);
        collapsedView.setTextViewText(R.id.tv_title, title);

        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notifyBuilder.setContentTitle(title);
        notifyBuilder.setContentText(content);

        notifyBuilder.setContentIntent(pendingIntent);

        notifyBuilder.setLargeIcon(
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        notifyBuilder.setCustomBigContentView(collapsedView);
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setPriority(Notification.PRIORITY_MAX);
        // DEFAULT_ALL asks for the default sound, vibration and lights.
        notifyBuilder.setDefaults(Notification.DEFAULT_ALL);
        notifyBuilder.setTicker(title);
        Notification notification = notifyBuilder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 10001 differs from the adhan notification's 10000, so both can be shown at once.
        notificationManager.notify(10001, notification);
        DebugLog.log("每日经文提醒");
    }

    public final void showDailyQuestionNotification(Context context) {
        Intent activityIntent = createPushIntent("daily_question", context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 500, activityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String text = context.getResources()
                .getString(R.string.question_notification_message);

        // Together with request code 500, this id keeps the question notice apart from the other
        // notifications this receiver posts.
        int notifyId = 20000;
        Notification clicknotify = new NotificationCompat.Builder(context,
                "daily_question")
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(text)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, clicknotify);
    }

    /**
     * Uses the question message text and the after-adhan channel, under request code 800 and id
     * 40000.
     */
    public final void showLanguageNotification(Context context, Intent intent) {
        Intent activityIntent = createPushIntent("language", context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 800, activityIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String text = context.getResources()
                .getString(R.string.question_notification_message);

        int notifyId = 40000;
        Notification clicknotify = new NotificationCompat.Builder(context,
                "notification_after_adhan")
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(text)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, clicknotify);
    }

    /**
     * Returns when the prayer type cannot be resolved. Otherwise it sends the show event with the
     * prayer index, then takes the reminder mode, sound and channel from the adhan resource that
     * settings hold for that prayer.
     */
    public final void showPrayerNotification(Context context, Intent intent) {
        PrayerType prayerType =
                PrayerType.fromIndex(intent.getIntExtra("key_prayer_type", -1));
        String time = intent.getStringExtra("key_prayer_time");
        if (prayerType == null) {
            return;
        }
        Analytics.getInstance().event("e_notification_pray_show").param("prayerType", prayerType.getIndex()).send();
        int adhanResId =
                AppSettings.getInstance().getPrayerNotifyAdhanId(prayerType);
        // This value is checked only below, where mode 3 takes a screen wake lock.
        int prayTime = NotificationHelper.getInstance(context).getReminderMode(context, adhanResId);
        // A null URI leaves the notification without an explicitly set sound.
        Uri soundUri = NotificationHelper.getInstance(context).getSoundUri(context, adhanResId);
        boolean isVibrate = AppSettings.getInstance().isVibrationEnabled();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = NotificationHelper.getInstance(context).getChannelId(prayerType);
        String title = context.getString(R.string.prayer_adhan_notification_title,
                PrayerNames.getName(prayerType), time);

        Intent activitutIntent = createPushIntent("pray", context);
        activitutIntent.putExtra("prayerType", prayerType.getIndex());
        // Request code 400 with FLAG_CANCEL_CURRENT; the pre-adhan reminder has its own code, so
        // neither cancels the other's tap intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 400, activitutIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(title)
                        .setContentText(context.getString(R.string.prayer_notification_click_tip))
                        .setSmallIcon(R.drawable.notification_logo_2)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.notification_logo_2))
                        .setContentIntent(pendingIntent).setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true);
        // Public visibility shows the full content on the lock screen. Together with the
        // full-screen intent and alarm category, this lets the adhan take over the screen.
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        /**
         * 全屏大图标显示
         */
        builder.setFullScreenIntent(pendingIntent, true);
        builder.setCategory(Notification.CATEGORY_ALARM);

        if (soundUri != null) {
            builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
        }
        if (isVibrate) {
            // The first value is the delay before vibrating, and later values alternate between on
            // and off times in milliseconds. After 300 ms there are five 1000 ms buzzes with 500
            // ms gaps, then three 500 ms buzzes with 1000 ms gaps.
            long[] vibrator = {300, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 1000, 500, 500,
                    1000, 500, 1000, 500};
            builder.setVibrate(vibrator);
        }

        // Mode 3 keeps the screen on while the adhan plays
        if (prayTime == 3) {

            // Converts seconds to milliseconds for a timed lock that releases itself; for example,
            // 30 seconds gives acquire(30000). A result of 0 or less takes no lock.
            int wakeTime =
                    NotificationHelper.getInstance(context).getWakeSeconds(context, adhanResId) * 1000;
            if (wakeTime > 0) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock m_wkLock =
                        pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Muslim_Reminder:prayer");
                m_wkLock.acquire(wakeTime);
            }
        }

        // Id 10000, so each new adhan replaces the previous one.
        notificationManager.notify(10000, builder.build());

        //响铃音量
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Runs after posting. If the notification stream is muted and the ringer is not silent,
        // the volume is raised to half its maximum using integer division, so a maximum of 7 gives
        // 3. A volume that is not zero is left as it is.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        if (currentVolume == 0) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            int mode = audioManager.getRingerMode();
            if (mode != AudioManager.RINGER_MODE_SILENT) {
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume / 2,
                        AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    /**
     * The advance time in minutes defaults to 0 when the extra is missing.
     */
    public final void showPrePrayerNotification(Context context, Intent intent) {
        PrayerType prayerType =
                PrayerType.fromIndex(intent.getIntExtra("key_prayer_type", -1));
        String time = intent.getStringExtra("key_prayer_time");
        int minutes = intent.getIntExtra("key_prayer_advance_time", 0);
        if (prayerType == null) {
            return;
        }

        String prayerName = PrayerNames.getName(prayerType);
        // The format arguments go in this order: prayer name, location name, minutes as text, then
        // the prayer time string.
        String text = context.getString(R.string.prayer_nameinlocationwithinminutes, prayerName,
                LocaleManager.getInstance().getLocationName(), String.valueOf(minutes), time);

        Intent activitutIntent = createPushIntent("pray_before_reminder", context);
        activitutIntent.putExtra("prayerType", prayerType.getIndex());
        // Its own request code, apart from the adhan notification's 400.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 600, activitutIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification clicknotify = new NotificationCompat.Builder(context,
                "notification_pre_adhan")
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(text)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setTicker(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .build();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 100 differs from the adhan's 10000, so the advance reminder and the adhan
        // notification can both stay visible.
        notificationManager.notify(100, clicknotify);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("接收到通知广播" + intent.getAction());
        // Other actions are only logged. The adhan and language branches send no event here;
        // showPrayerNotification sends its own.
        String actionType = intent.getAction();
        if ("com.dranonor.muslim.qibla.ACTION_ADHAN".equals(actionType)) {
            showPrayerNotification(context, intent);
        } else if ("com.dranonor.muslim.qibla.ACTION_ADHAN_ADVANCE_REMINDER".equals(
                actionType)) {
            showPrePrayerNotification(context, intent);
            Analytics.getInstance().event("e_notification_pre_pray_show").send();
        } else if ("com.dranonor.muslim.qibla.ACTION_DAILY_VERSE".equals(actionType)) {
            Analytics.getInstance().event("e_notification_daily_verse_show").send();
            showDailyVerseNotification(context, intent);
        } else if ("com.dranonor.muslim.qibla.ACTION_DAILY_QUESTION".equals(actionType)) {
            Analytics.getInstance().event("e_notification_daily_question_show").send();
            showDailyQuestionNotification(context);
        } else if ("com.dranonor.muslim.qibla.ACTION_ADHAN_AFTER_REMINDER".equals(
                actionType)) {
            Analytics.getInstance().event("e_notification_after_pray_show").send();
            showAfterPrayerNotification(context, intent);
        } else if ("com.dranonor.muslim.qibla.ACTION_LANGUAGE".equals(actionType)) {
            showLanguageNotification(context, intent);
        }
    }
}
