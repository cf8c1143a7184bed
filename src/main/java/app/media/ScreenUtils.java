package app.media;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * The screen size in pixels. The one screen-size helper of the app: MainActivity's
 * app.base.core.media.ScreenUtils is this class under another package name.
 */
public abstract class ScreenUtils {

    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
