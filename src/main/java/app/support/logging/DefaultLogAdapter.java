package app.support.logging;

import android.util.Log;

/**
 * Writes every log line to android.util.Log (logcat).
 */
public class DefaultLogAdapter {

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
