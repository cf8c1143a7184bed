package app.media;

import android.content.Context;

public abstract class DisplayUtils {

    /**
     * dp to whole pixels at the screen's density, rounded, e.g. 300dp at density 3 gives 900.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
