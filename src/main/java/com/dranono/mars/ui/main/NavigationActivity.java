/*
 * Runs the splash screen shown before MainActivity: it displays the launcher image and a countdown
 * whose length and image come from MMKV values written by launcher fetches, then jumps to
 * MainActivity when the count runs out or the countdown text is tapped. initViews opens the cache
 * and starts a server refresh, then initData chooses between the first-run consent dialog and an
 * immediate countdown. Two handlers carry the one-second ticks and the direct jump. Pause drops
 * their pending messages and resume schedules them again.
 */
package com.dranono.mars.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.LauncherEntity;
import com.dranono.mars.ui.common.BaseResetActivity;
import com.dranono.mars.ui.common.WebViewAty;
import com.dranono.mars.widget.FirstOpenDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ActivityStack;
import app.viewmodel2.LauncherViewModel;

public class NavigationActivity extends BaseResetActivity {

    private MMKV cache;
    /**
     * Static, so its value is shared across instances and outlives the activity;
     * readLauncherConfig overwrites it from the cache each time it runs.
     */
    static int countdownSeconds = 3;
    private TextView countdownText;
    private ImageView launcherImage;
    String launcherImageUrl = "";

    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds > 0) {
                countdownSeconds = countdownSeconds - 1;
                countdownText.setText(countdownSeconds + " s");
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                goToMain();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler jumpHandler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            goToMain();
        }
    };

    @Override
    protected void initListeners() {
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending ticks are dropped before the jump; goToMain also clears both handlers.
                countdownHandler.removeCallbacksAndMessages(null);
                goToMain();
            }
        });
    }

    @Override
    protected void initData() {
        // These views, and the cache opened in initViews, must exist before checkFirstOpen, which
        // may start the countdown at once.
        countdownText = findViewById(R.id.navigation_tv);
        launcherImage = findViewById(R.id.navigation_img);
        checkFirstOpen();
        loadLauncherImage();
    }

    @Override
    protected int getLayoutId() {
        ActivityHelper.setTransparentStatusBar(this);
        return R.layout.navigation_activity_main;
    }

    @SuppressLint("ResourceType")
    private void loadLauncherImage() {
        if (launcherImage != null) {
            // With no image URL the default picture becomes the background; otherwise the
            // background is cleared so the loaded image shows on its own.
            if (TextUtils.isEmpty(launcherImageUrl)) {
                launcherImage.setBackgroundResource(R.mipmap.launcher_default);
            } else {
                launcherImage.setBackgroundResource(getResources().getColor(R.color.transparent));
            }
            Glide.with(this)
                    .load(launcherImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(launcherImage);
        }
    }

    @SuppressLint("SetTextI18n")
    private void checkFirstOpen() {
        // The key defaults to true, so a fresh install shows the consent dialog and the countdown
        // waits for agreement.
        if (cache.decodeBool("IS_FIRST_OPEN", true)) {
            cache.putInt("FIRST_URL", R.drawable.ic_launcher);
            FirstOpenDialog firstOpenDialog = new FirstOpenDialog(this);
            firstOpenDialog.showDialog(new FirstOpenDialog.FirstOpenListener() {
                @Override
                public void onAgree() {
                    // Agreement is stored before the countdown starts, so later starts skip the
                    // dialog.
                    cache.putBoolean("IS_FIRST_OPEN", false);
                    if (isCountdownFinished()) return;
                    startCountdown();
                }

                @Override
                public void onDisagree() {
                    // Disagreeing ends the process without going to MainActivity.
                    System.exit(0);
                }

                @Override
                public void onUserAgreementClick() {
                    startActivity(new Intent(NavigationActivity.this,
                            WebViewAty.class).putExtra("resId",
                            R.string.user_agreement_and_privacy_policy)
                            .putExtra("url", "https://auth.example/policy/privacy.html"));
                }
            });
        } else {
            if (isCountdownFinished()) return;
            startCountdown();
        }
    }

    /**
     * Besides answering, this method marks the countdown as begun and schedules the jump when the
     * count is already 0.
     */
    private boolean isCountdownFinished() {
        countdownStarted = true;
        if (countdownSeconds == 0) {
            // A keep time of 0, for example after the server sent show 0, skips the visible count:
            // the jump goes out after one second and the text stays hidden.
            countdownHandler.removeCallbacksAndMessages(null);
            jumpHandler.sendEmptyMessageDelayed(0, 1000);
            return true;
        }
        return false;
    }

    private void readLauncherConfig() {
        // Both defaults are empty, 0 and "", so with no cached config the countdown is skipped and
        // the default image is shown.
        countdownSeconds = cache.decodeInt("LAUNCHER_KEEP_TIME", 0);
        launcherImageUrl = cache.decodeString("LAUNCHER_IMG", "");
    }

    private void goToMain() {
        // Clearing both handlers first stops a late tick or jump from starting MainActivity a
        // second time.
        countdownHandler.removeCallbacksAndMessages(null);
        jumpHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(NavigationActivity.this, MainActivity.class));
        ActivityStack.getInstance().finish(this);
    }

    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        loadLauncherImage();
        // The first tick fires one second after the current value is shown.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
        countdownText.setText(countdownSeconds + " s");
        countdownText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        cache = MMKV.defaultMMKV();
        readLauncherConfig();
        LauncherViewModel launcherViewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        launcherViewModel.refreshLauncher();
        launcherViewModel.getLauncherInfo().observe(this, new Observer<Resource<LauncherEntity>>() {
            @Override
            public void onChanged(Resource<LauncherEntity> result) {
                // A successful fetch rewrites the cached config and reads it back, so a refresh
                // that lands during the countdown changes the seconds left and the image URL; show
                // 0 forces the count to 0.
                if (result.status == Resource.Status.SUCCESS) {
                    cache.putInt("LAUNCHER_KEEP_TIME", result.data.getKeepTime());
                    cache.putString("LAUNCHER_IMG", result.data.getImage());
                    if (result.data.getShow() == 0) {
                        cache.putInt("LAUNCHER_KEEP_TIME", 0);
                    }
                    readLauncherConfig();
                }
            }
        });
    }

    /** Set once the countdown (or the jump, with nothing to count) has begun. */
    private boolean countdownStarted;

    @Override
    protected void onResume() {
        super.onResume();
        // What onPause dropped goes on from where it stopped: the next tick, or the jump.
        if (countdownStarted && !isCountdownFinished()) {
            // Removing first keeps a single tick pending even when one is already queued.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both handlers are cleared so no tick or jump runs while the screen is not in front;
        // countdownSeconds keeps its value for the resume.
        countdownHandler.removeCallbacksAndMessages(null);
        jumpHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
