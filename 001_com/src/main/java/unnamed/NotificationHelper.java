package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.muslim.prayertimes.qibla.app.R;

/**
 * The sound of a prayer's adhan notification. The prayer notification settings store one of the
 * ADHAN_* ids per prayer (AppSettings.setPrayerNotifyAdhanId; 0, the ring, when none was chosen);
 * from it follow the reminder mode, the sound, how long the screen is kept on and, from Android 8
 * on, the notification channel, which carries the sound and vibration itself.
 */
public class NotificationHelper {

    /** The phone's notification sound. */
    public static final int ADHAN_RING = 0;
    /** No sound. */
    public static final int ADHAN_SILENT = 1;
    /**
     * The adhan: alarm sound, full screen, screen kept on. No adhan recording ships with the app, so
     * the phone's alarm sound plays.
     */
    public static final int ADHAN_ATHAN = 2;

    public static final int MODE_SILENT = 1;
    public static final int MODE_RING = 2;
    /** The receiver wakes the screen for this mode. */
    public static final int MODE_ATHAN = 3;

    /** How long the screen stays on for the adhan. */
    public static final int ATHAN_WAKE_SECONDS = 60;

    public static NotificationHelper instance;

    public final Context context;

    public NotificationHelper(Context context) {
        // The application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept; later contexts are ignored.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Unknown ids, as well as the ring id, fall back to MODE_RING.
     */
    public int getReminderMode(Context context, int adhanId) {
        switch (adhanId) {
            case ADHAN_SILENT:
                return MODE_SILENT;
            case ADHAN_ATHAN:
                return MODE_ATHAN;
            default:
                return MODE_RING;
        }
    }

    /**
     * The sound to play, or null for none.
     */
    public Uri getSoundUri(Context context, int adhanId) {
        switch (getReminderMode(context, adhanId)) {
            case MODE_SILENT:
                return null;
            case MODE_ATHAN:
                return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            default:
                return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }

    /**
     * Seconds to keep the screen on: the adhan's time, 0 for the other modes.
     */
    public int getWakeSeconds(Context context, int adhanId) {
        // Example: adhan id 2 gives 60, and ids 0 and 1 give 0.
        return getReminderMode(context, adhanId) == MODE_ATHAN ? ATHAN_WAKE_SECONDS : 0;
    }

    /**
     * The channel for this prayer's adhan notification, one per sound and vibration setting, created
     * on first use (from Android 8 on a channel's sound can't be changed after it exists).
     */
    public String getChannelId(PrayerType type) {
        int adhanId = AppSettings.getInstance().getPrayerNotifyAdhanId(type);
        boolean vibrate = AppSettings.getInstance().isVibrationEnabled();
        int mode = getReminderMode(context, adhanId);
        // Keyed by mode, not by adhan id. The silent id 1 with vibration gives "adhan_1_vibrate",
        // and the adhan id 2 gives "adhan_3". Ids that map to one mode share a channel.
        String channelId = "adhan_" + mode + (vibrate ? "_vibrate" : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is reused as it is; changing a mode's sound needs a new channel
            // id.
            if (manager.getNotificationChannel(channelId) == null) {
                int name = mode == MODE_SILENT ? R.string.prayer_notification_silent
                        : mode == MODE_ATHAN ? R.string.prayer_notification_athan
                        : R.string.prayer_notification_ring;
                // IMPORTANCE_HIGH makes the notification pop up as well as sound.
                NotificationChannel channel = new NotificationChannel(channelId,
                        context.getString(name), NotificationManager.IMPORTANCE_HIGH);
                Uri sound = getSoundUri(context, adhanId);
                // The adhan plays as an alarm, so it follows the alarm volume rather than the
                // notification volume.
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(mode == MODE_ATHAN ? AudioAttributes.USAGE_ALARM
                                : AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                // Silent mode sets a null sound, so the channel plays nothing.
                channel.setSound(sound, sound == null ? null : attributes);
                channel.enableVibration(vibrate);
                manager.createNotificationChannel(channel);
            }
        }
        return channelId;
    }
}
