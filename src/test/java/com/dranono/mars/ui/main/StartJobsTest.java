/*
 * Robolectric tests of app start-up. The splash NavigationActivity shows a FirstOpenDialog on
 * first run, then counts down to MainActivity. Tapping the countdown skips it, and pausing the
 * splash holds the countdown back until it resumes. On MainActivity, the tabs swap fragments and
 * two back presses exit. The tests share state through the default MMKV instance, mainly the
 * "IS_FIRST_OPEN" flag. Any test that must skip consent writes that flag before launching the
 * splash. Time moves only when a test advances the main looper.
 */
package com.dranono.mars.ui.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.ui.nfc.NfcFragment;
import com.dranono.mars.ui.wallet.WalletFragment;
import com.dranono.mars.widget.FirstOpenDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1: splash, first-run consent, main screen. J2: the tabs, and back twice to exit. */
public class StartJobsTest extends AppTestBase {

    /**
     * Returns the fragment now in R.id.container, or null if none is there, so a test can check
     * which tab is displayed.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstStartAgreesAndCountsDownToMain() {
        NavigationActivity splash = launch(NavigationActivity.class, new Intent());
        // The stored LAUNCHER_KEEP_TIME reads 0 while absent, so the test looks at the dialog only
        // once the splash has written 3.
        waitUntil(() -> MMKV.defaultMMKV().decodeInt("LAUNCHER_KEEP_TIME", 0) == 3);

        // getLatestDialog gives the last dialog shown, so it must be the consent dialog and still
        // on screen.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof FirstOpenDialog && consent.isShowing());
        // It covers the screen, its card in the middle.
        assertEquals(splash.getWindow().getDecorView().getHeight(), consent.getWindow().getDecorView().getHeight());
        // Consenting must write IS_FIRST_OPEN as false; decoding with a default of true makes a
        // missing key fail the assert.
        consent.findViewById(R.id.dialog_first_open_consent_tv).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_FIRST_OPEN", true));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.navigation_tv).getVisibility());

        // Four one-second steps, one more than the stored keep time of 3, so every delayed message
        // due in the countdown has run.
        for (int second = 0; second < 4; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(shown((MainActivity) main) instanceof NfcFragment);
    }

    @Test
    public void tapOnCountdownSkipsIt() {
        // Written before launch, so the splash sees a returning user and shows no dialog.
        MMKV.defaultMMKV().encode("IS_FIRST_OPEN", false);
        NavigationActivity splash = launch(NavigationActivity.class, new Intent());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // No clock is advanced, so reaching MainActivity here can only come from the click.
        splash.findViewById(R.id.navigation_tv).performClick();
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    public void countdownGoesOnAfterTheUserComesBack() {
        MMKV.defaultMMKV().encode("IS_FIRST_OPEN", false);
        // Built with a controller rather than launch so that pause and resume can be driven by
        // hand.
        ActivityController<NavigationActivity> splash = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup();
        splash.pause();
        for (int second = 0; second < 5; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Five seconds while paused, more than the countdown, yet nothing may be started.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        for (int second = 0; second < 5; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(follow(splash.get()) instanceof MainActivity);
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.navWallet).performClick();
        settle();
        assertTrue(shown(main) instanceof WalletFragment);
        main.findViewById(R.id.navNfc).performClick();
        settle();
        assertTrue(shown(main) instanceof NfcFragment);

        // The first press only shows the toast; the second, made inside assertExits, must leave
        // the activity finishing.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertExits(main::onBackPressed);
        assertTrue(main.isFinishing());
    }
}
