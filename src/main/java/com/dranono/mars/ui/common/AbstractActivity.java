/*
 * A base fragment activity that enables cutout layout on Android P and later, closes through
 * ActivityStack on back, and offers small helpers that enable or disable text views and buttons.
 */
package com.dranono.mars.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.media.ActivityStack;

public abstract class AbstractActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 此处设置刘海屏FLAG
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * These helpers only toggle the enabled flag and change no other property.
     */
    protected void disableTextView(AppCompatTextView textView) {
        textView.setEnabled(false);
    }

    protected void disableButton(AppCompatButton button) {
        button.setEnabled(false);
    }

    protected void enableTextView(AppCompatTextView textView) {
        textView.setEnabled(true);
    }

    protected void enableButton(AppCompatButton button) {
        button.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity through ActivityStack instead of the default handling.
        ActivityStack.getInstance().finish(this);
    }
}
