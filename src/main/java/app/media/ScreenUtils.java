/*
 * Reads the screen's width and height in pixels from the context's resource display metrics on
 * each call, keeping no state.
 */
package app.media;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * The screen size in pixels.
 */
public abstract class ScreenUtils {

    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Gives the same width as getScreenSize without building a Size.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
