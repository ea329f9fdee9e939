package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dranonor.muslim.qibla.pray.PrayerTimeInfoModel;

import java.util.Locale;

/**
 * While started, ticks once a second on the main thread and hands its listener the countdown to
 * the next prayer ("HH:mm:ss") with that prayer's time. Without a saved location there is no next
 * time, and the tick is skipped.
 */
public class PrayerTimeUpdater {

    public interface OnPrayerTimeUpdateListener {
        void onPrayerTimeUpdated(String countDown, PrayerTime prayerTime);
    }

    private static final long INTERVAL = 1000;

    private static PrayerTimeUpdater instance;

    /**
     * Every tick runs on the main looper, so the listener may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPrayerTimeUpdateListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            // Each tick posts the next one 1000 ms after it runs, so the period drifts by the work
            // done. Removing the callback in stop ends the chain.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized PrayerTimeUpdater getInstance() {
        if (instance == null) {
            instance = new PrayerTimeUpdater();
        }
        return instance;
    }

    public void setOnPrayerTimeUpdateListener(OnPrayerTimeUpdateListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Without this guard a second start would run a second chain and double the tick rate.
        if (running) {
            return;
        }
        running = true;
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void update() {
        // With no listener the work is skipped, but the chain keeps ticking.
        if (listener == null) {
            return;
        }
        PrayerTimeInfoModel info = PrayerNames.getPrayerTimeInfo();
        PrayerTime next = info.getCurrentPrayerTime();
        if (next == null) {
            return;
        }
        // A next time already reached shows as 00:00:00. For example, 3725 seconds gives
        // "01:02:05".
        long seconds = Math.max(0, (next.getTimestamp() - System.currentTimeMillis()) / 1000);
        String countDown = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
        listener.onPrayerTimeUpdated(countDown, next);
    }
}
