/*
 * Reapplies the full set of immersive-sticky system UI flags to one dialog window on every system
 * UI visibility change, so the bars stay hidden after PasswordLoginDialog.show hides them.
 */
package com.dranono.mars.ui.login;

import android.view.View;
import android.view.Window;

class PasswordUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final Window window;

    PasswordUiVisibilityListener(PasswordLoginDialog parent, Window window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these flags.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
