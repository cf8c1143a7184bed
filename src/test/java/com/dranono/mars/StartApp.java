package com.dranono.mars;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dranono.mars.ui.main.NavigationActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * Not a test of the suite: the host's part of starting the app (README, Start). Launches the app
 * from its launcher under Robolectric against the stub backend, goes through the splash to the
 * main screen, writes a screenshot of each screen to target/screens/ and prints its texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    private static void show(View root, String name) throws IOException {
        screenshot(root, name);
        System.out.println("== " + name + "\n" + texts(root));
    }

    @Test
    public void start() throws IOException {
        Activity splash = launch(NavigationActivity.class, new Intent(Intent.ACTION_MAIN));
        waitUntil(() -> MMKV.defaultMMKV().decodeInt("LAUNCHER_KEEP_TIME", 0) > 0);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            show(consent.getWindow().getDecorView(), "1-first-open-dialog");
            consent.findViewById(R.id.dialog_first_open_consent_tv).performClick();
        }
        settle();
        show(splash.getWindow().getDecorView(), "2-splash");
        while (shadowOf(splash).peekNextStartedActivity() == null) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Activity main = follow(splash);
        show(main.getWindow().getDecorView(), "3-main-nfc");
        main.findViewById(R.id.navWallet).performClick();
        settle();
        show(main.getWindow().getDecorView(), "4-main-wallet");
    }
}
