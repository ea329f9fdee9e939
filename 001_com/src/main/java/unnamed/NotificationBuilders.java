/*
 * Creates a Notification.Builder bound to the given channel id; that constructor is available only
 * from Android API 26 onward.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
