package unnamed;

import android.os.SystemClock;

/**
 * Time between two ticks of the ad library's update.
 */
public abstract class FrameClock {

    /**
     * -1 marks "no previous call", so the first delta is 0 and not the time since boot.
     */
    private static long lastTime = -1;

    /**
     * Seconds since the previous call; 0 on the first call.
     */
    public static synchronized float getDeltaTime() {
        // elapsedRealtime keeps counting in sleep and ignores wall-clock changes, so the delta
        // never goes negative.
        long now = SystemClock.elapsedRealtime();
        float delta = lastTime < 0 ? 0 : (now - lastTime) / 1000f;
        lastTime = now;
        return delta;
    }
}
