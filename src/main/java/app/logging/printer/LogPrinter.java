package app.logging.printer;

import android.util.Log;

import app.support.logging.LogSetup;

/**
 * Prints debug lines through the adapters set up in LogSetup (android.util.Log by default).
 */
public abstract class LogPrinter {

    private static final String TAG = "Mars";

    public static void print(String message) {
        LogSetup.log(Log.DEBUG, TAG, message);
    }
}
