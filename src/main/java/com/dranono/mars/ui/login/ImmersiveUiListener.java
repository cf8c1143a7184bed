/*
 * Re-applies a fixed set of full-screen, hidden-navigation, sticky-immersive flags to a window's
 * decor view each time the system UI visibility changes. That way, bars revealed by the user or
 * the system are hidden again.
 */
package com.dranono.mars.ui.login;

import android.view.View;
import android.view.Window;

// Forces the window back into immersive mode whenever the system UI visibility changes
class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    final Window window;

    ImmersiveUiListener(VerifyCodeLoginDialog verifyCodeLoginDialog, Window window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The incoming visibility value is not inspected; the same full flag set is written back
        // on every change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }
}
