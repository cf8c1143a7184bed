// A small replacement for ZXingLibrary of the lib_zxing QR scanning library
// (com.uuzuche.lib_zxing), written from its callers in this app; that library is not served by
// any registry here.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    /** The screen's metrics, recorded once at application start. */
    static DisplayMetrics displayMetrics;

    public static void initDisplayOpinion(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
