package app.media;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Holds the screen size measured from an activity's display; initMetrics must run before the
 * size is read.
 */
public class DisplayHelper {

    private static final DisplayHelper INSTANCE = new DisplayHelper();

    private int screenWidth;

    private DisplayHelper() {
    }

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public void initMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
