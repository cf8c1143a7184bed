package com.dranono.mars;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.VerifyCode;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.media.ClickThrottle;
import app.network.Resource;
import app.viewmodel2.LoginViewModel;
import app.viewmodel2.UserViewModel;
import app.viewmodel2.VerifyCodeViewModel;
import backend.StubBackend;

/**
 * Runs the app's screens under Robolectric against the stub backend: starts the backend, waits
 * on the main looper while replies arrive, follows the activities a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws IOException, ReflectiveOperationException {
        // Statics outlive a test while the device and its clock start anew: FileProvider's roots
        // name the last test's data folder, and the tap throttle its clock.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field lastTap = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        StubBackend.start();
    }

    @After
    public void stopBackend() {
        // Replies still on their way land in this test, not in the next one's start.
        settle();
        StubBackend.stop();
    }

    /** Runs the main looper (and the network's replies) until the condition holds, at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not reached");
    }

    /** Lets pending replies arrive and the main looper run for a moment. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first value the live data gives, waiting for the backend's reply. */
    public static <T> Resource<T> await(LiveData<Resource<T>> live) {
        List<Resource<T>> got = new ArrayList<>();
        live.observeForever(got::add);
        waitUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    /**
     * Signs the user in by e-mail code through the app's view models, creating the account on
     * first use, and stores the session as the login dialog does ("jwt_token", "user_info").
     */
    public static UserInfo signIn(String email) {
        VerifyCodeViewModel codes = new VerifyCodeViewModel();
        codes.requestVerifyCode(email, "86");
        VerifyCode code = await(codes.getVerifyCode()).data;
        LoginViewModel login = new LoginViewModel();
        login.register(email, StubBackend.lastCode(), code.getToken(), "86");
        MMKV.defaultMMKV().encode("jwt_token", await(login.getSmsLoginInfo()).data.getJwtToken());
        UserViewModel user = new UserViewModel();
        user.loadUserInfo(email);
        UserInfo info = await(user.getUserInfo()).data;
        MMKV.defaultMMKV().encode("user_info", info);
        return info;
    }

    /** Runs the action and fails unless it ends the process (System.exit, held back here). */
    public static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
            // exited
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * A finger pulling the list down from its top, far enough to refresh. The spinner then animates
     * into place; Robolectric draws no frames, so its animation is ended here as a frame would.
     */
    public static void pullDown(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue(swipe.isRefreshing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(swipe.getChildAt(i)); // the spinner
            }
        }
    }

    /** The texts of the visible views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the view (a window's decor view) into target/screens/NAME.png. */
    public static void screenshot(View root, String name) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
