package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast from a text or a string resource, with a Toast duration.
 */
public abstract class ToastUtils {

    public static void show(Context context, CharSequence text, int duration) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
