package app.media;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public abstract class WindowAlphaUtils {

    /**
     * Sets the alpha of the activity's window, e.g. 0.6 dims the screen behind a popup and 1.0
     * restores it. The context must be an Activity.
     */
    public static void setWindowAlpha(Context context, float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
