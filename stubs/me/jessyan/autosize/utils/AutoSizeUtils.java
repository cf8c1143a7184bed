// A small replacement for AutoSizeUtils of the AndroidAutoSize library (me.jessyan.autosize),
// written from the app's callers: only dp2px, the dp to pixel conversion of the context's display.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 is 26.25px and gives 26.
     */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
