/*
 * Reports whether the device runs API level 33 (TIRAMISU) or newer.
 */
package app.media;

import android.os.Build;

public abstract class ApiLevel {

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
