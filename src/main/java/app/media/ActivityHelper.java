package app.media;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar and window setup for the screens. Each call may run before or after
 * super.onCreate: the window exists once the activity is attached. Flags already set on the
 * decor view (the base activities' full-screen flags) are kept.
 */
public abstract class ActivityHelper {

    /**
     * Gives the status bar the colour of the resource.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        setBarColor(activity.getWindow(), ContextCompat.getColor(activity, colorResId));
    }

    /**
     * Gives the status bar the colour of the resource and dark icons when darkIcons is true
     * (for a light bar), light icons when false.
     */
    public static void setStatusBarStyle(Activity activity, int colorResId, boolean darkIcons) {
        setStatusBarColor(activity, colorResId);
        setDarkIcons(activity.getWindow(), darkIcons);
    }

    /**
     * The plain light screen: white status bar with dark icons.
     */
    public static void setLightStatusBar(Activity activity) {
        setBarColor(activity.getWindow(), Color.WHITE);
        setDarkIcons(activity.getWindow(), true);
    }

    /**
     * The same light status bar as setLightStatusBar, for screens with input fields: the window
     * also resizes above the soft keyboard.
     */
    public static void applyStatusBarStyle(Activity activity) {
        setLightStatusBar(activity);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Full-bleed screen (splash, order header): a transparent status bar with the content laid
     * out beneath it, light icons.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        setBarColor(window, Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setDarkIcons(window, false);
    }

    /**
     * A picture-topped screen (product, collection): a transparent status bar over the content,
     * as setTransparentStatusBar, but with dark icons over the light page.
     */
    public static void setTransparentLightStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
        setDarkIcons(activity.getWindow(), true);
    }

    /**
     * A dark screen: black status bar with light icons.
     */
    public static void setDarkStatusBar(Activity activity) {
        setBarColor(activity.getWindow(), Color.BLACK);
        setDarkIcons(activity.getWindow(), false);
    }

    /**
     * Called after setContentView: a white window background behind the content and the light
     * status bar of setLightStatusBar.
     */
    public static void applyWindowStyle(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(android.R.color.white);
        setLightStatusBar(activity);
    }

    private static void setBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons need API 23; older versions keep light icons.
     */
    private static void setDarkIcons(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
