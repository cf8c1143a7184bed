package app.media;

import android.os.SystemClock;

public abstract class ClickThrottle {

    /**
     * Taps closer together than this are dropped.
     */
    private static final long MIN_INTERVAL_MS = 500;

    /**
     * Starts one interval in the past, so the first tap after start is always allowed.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    /**
     * One throttle for the whole app: true, and the tap is recorded, when at least 500 ms have
     * passed since the last allowed tap; false for a tap that comes sooner.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
