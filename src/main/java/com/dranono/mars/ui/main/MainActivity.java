/*
 * Hosts the main screen, switching a fragment container between an NFC view and a wallet view, and
 * caches the launcher image and timing from the server in MMKV for the splash screen. Product
 * checking runs as a chain: startNfcRead fetches a key, the key result opens a read dialog and
 * arms awaitingNfcTag, foreground dispatch hands the tapped tag to onNewIntent, which reads it and
 * asks for a whitelist check, and the whitelist and auth observers then open ScanProductAty or
 * show a toast. Update offers arrive over EventBus and open one reusable dialog that either starts
 * a download service or quits. Back presses from either path go through a two-press exit.
 */
package com.dranono.mars.ui.main;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.application.MGApplication;
import com.dranono.mars.entity.LauncherEntity;
import com.dranono.mars.entity.NfcKey;
import com.dranono.mars.entity.UpApkEntity;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.WhiteResult;
import com.dranono.mars.service.view.BaseDownLoadAPKService;
import com.dranono.mars.ui.common.AbsFragmentAty;
import com.dranono.mars.ui.common.ReadNfcDialog;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.nfc.NfcFragment;
import com.dranono.mars.ui.user.UserCenterActivity;
import com.dranono.mars.ui.wallet.ScanProductAty;
import com.dranono.mars.ui.wallet.WalletFragment;
import com.dranono.mars.widget.UpdateDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ActivityStack;
import app.media.AppFlags;
import app.media.NfcUtils;
import app.media.ScreenUtils;
import app.permission.api.PermissionManager;
import app.viewmodel2.LauncherViewModel;
import app.viewmodel2.NfcViewModel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the three tab views, which bindTabClicks wires to it.
 */
public class MainActivity extends AbsFragmentAty implements View.OnClickListener {

    private AppCompatImageView mallTab, nfcTab, walletTab;
    private MMKV cache;
    private ImageView launcherImage;
    private UserInfo userInfo;
    private int screenWidth;
    /**
     * Written from the Timer thread as well as the UI thread, hence volatile; it is true only in
     * the two-second window after a first back press.
     */
    private volatile Boolean backPressed = false;
    private UpdateDialog updateDialog;

    private void selectNfcTab() {
        mallTab.setImageResource(R.mipmap.ic_mall_uncheck);
        nfcTab.setImageResource(R.mipmap.ic_nfc_checked);
        walletTab.setImageResource(R.mipmap.ic_wallet_uncheck);
    }

    private void selectWalletTab() {
        mallTab.setImageResource(R.mipmap.ic_mall_uncheck);
        nfcTab.setImageResource(R.mipmap.ic_nfc_uncheck);
        walletTab.setImageResource(R.mipmap.ic_wallet_checked);
    }

    private void bindViews() {
        mallTab = findViewById(R.id.navMall);
        nfcTab = findViewById(R.id.navNfc);
        walletTab = findViewById(R.id.navWallet);
        launcherImage = findViewById(R.id.launcher_load_img);
        // Shows the image cached by an earlier run straight away; if no URL is cached yet or the
        // load fails, the default launcher resource stays in view.
        Glide.with(MainActivity.this)
                .load(cache.decodeString("LAUNCHER_IMG", ""))
                .error(R.mipmap.launcher_default)
                .placeholder(R.mipmap.launcher_default)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(launcherImage);
    }

    /* Screen size is measured once and cached; later starts read the cached width. */
    private void readScreenWidth() {
        if (!cache.containsKey("screen_width")) {
            Size size = ScreenUtils.getScreenSize(this);
            screenWidth = size.getWidth();
            // Height is cached alongside but not kept in a field; only the width is used here,
            // passed on to WalletFragment.
            int height = size.getHeight();
            cache.encode("screen_width", screenWidth);
            cache.encode("screen_height", height);
        } else {
            screenWidth = cache.decodeInt("screen_width");
        }
    }

    private void loadLauncher() {
        LauncherViewModel launcherViewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        launcherViewModel.refreshLauncher();
        launcherViewModel.getLauncherInfo().observe(this, new Observer<Resource<LauncherEntity>>() {
            @Override
            public void onChanged(Resource<LauncherEntity> launcherEntityResource) {
                if (launcherEntityResource.status == Resource.Status.SUCCESS) {
                    // These two keys are what NavigationActivity reads on its next start to set
                    // the countdown length and the splash image.
                    cache.putInt("LAUNCHER_KEEP_TIME", launcherEntityResource.data.getKeepTime());
                    cache.putString("LAUNCHER_IMG", launcherEntityResource.data.getImage());
                    // A show flag of 0 overrides the keep time, so keepTime 5 with show 0 is
                    // stored as 0, which makes the splash skip its countdown.
                    if (launcherEntityResource.data.getShow() == 0) {
                        cache.putInt("LAUNCHER_KEEP_TIME", 0);
                    }
                    // Reloads the view from the URL just stored, without placeholder or error
                    // image.
                    Glide.with(MainActivity.this)
                            .load(cache.decodeString("LAUNCHER_IMG", ""))
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(launcherImage);
                }
            }
        });
    }

    /* =============================== NFC ===============================*/
    private String nfcUid, checkResult;
    private boolean nfcSupported;
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    /**
     * True only between a successful key load and the next tag handled in onNewIntent, so tags
     * that arrive outside a read are ignored.
     */
    private boolean awaitingNfcTag;
    private NfcViewModel nfcViewModel;
    /**
     * Assigned before awaitingNfcTag is set, so onNewIntent reads it only after a key result has
     * arrived.
     */
    private NfcKey nfcKey;
    private ReadNfcDialog nfcReadDialog;

    private void initNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            nfcSupported = true;
            // The single-top flag together with foreground dispatch delivers a tapped tag to this
            // running instance through onNewIntent instead of starting a new one.
            nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
    }

    private void openScanProduct() {
        // Carries the tag id stored in onNewIntent; reached when the whitelist value is 1 or when
        // the auth scan succeeds.
        startActivity(new Intent(this, ScanProductAty.class)
                .putExtra("nfcUid", nfcUid));
    }

    /**
     * On success the key is kept, the read dialog is shown and tag handling is armed; statuses
     * other than SUCCESS and FAILED do nothing.
     */
    private void onNfcKeyResult(Resource<NfcKey> result) {
        switch (result.status) {
            case SUCCESS:
                nfcKey = result.data;
                nfcReadDialog = new ReadNfcDialog();
                nfcReadDialog.show(this.getSupportFragmentManager(), "nfcReadFrm");
                awaitingNfcTag = true;
                break;
            case FAILED:
                // A failure message containing that character is dropped without a toast; any
                // other message is shown.
                if (!TextUtils.isEmpty(result.message) && result.message.contains("假")) return;
                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Receives the result of the scan request that onWhiteListResult sends; success opens the
     * product screen.
     */
    private void onAuthResult(Resource<?> result) {
        switch (result.status) {
            case SUCCESS:
                openScanProduct();
                break;
            case FAILED:
                if (!TextUtils.isEmpty(result.message) && result.message.contains("假")) return;
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void onWhiteListResult(Resource<WhiteResult> result) {
        switch (result.status) {
            case SUCCESS:
                // A value of 1 means the uid is whitelisted and the tag content is not checked.
                // Otherwise the tag read decides: with 0 and checkResult "error" a warning toast
                // appears, with any other non-empty value nfcViewModel.scan runs, and with an
                // empty value check_failed is shown.
                int whiteList = result.data.getResult();
                if (whiteList == 1) {
                    openScanProduct();
                } else if (!TextUtils.isEmpty(checkResult)) {
                    if (checkResult.equals("error")) {
                        // Built from the application context and app resources, so the text does
                        // not depend on this activity.
                        Toast.makeText(MGApplication.getInstance(), "请留意，这不是"
                                + MGApplication.getInstance().getString(R.string.app_name)
                                + MGApplication.getInstance().getString(R.string.nfc_ver_fake_suffix),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Its outcome comes back through onAuthResult.
                    nfcViewModel.scan(nfcUid, checkResult);
                } else {
                    Toast.makeText(this, R.string.check_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case FAILED:
                if (!TextUtils.isEmpty(result.message) && result.message.contains("假")) return;
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * The observers are tied to this activity's lifecycle, so callbacks arrive only while it is at
     * least started, and they are removed on destroy.
     */
    private void initNfcViewModel() {
        nfcViewModel = new ViewModelProvider(this).get(NfcViewModel.class);
        nfcViewModel.getNfcKey().observe(this, this::onNfcKeyResult);
        nfcViewModel.getNfcScanResult().observe(this, this::onAuthResult);
        nfcViewModel.getWhiteResult().observe(this, this::onWhiteListResult);
    }

    private void bindTabClicks() {
        mallTab.setOnClickListener(this);
        nfcTab.setOnClickListener(this);
        walletTab.setOnClickListener(this);
    }

    private void showNfcFragment() {
        // A new fragment instance is built on each tab click and carries the cached user info.
        showFragment(R.id.container, NfcFragment.newInstance(userInfo));
    }

    private void showWalletFragment() {
        // The wallet fragment also gets the width set in readScreenWidth, so that method has to
        // run first.
        showFragment(R.id.container, WalletFragment.newInstance(userInfo, screenWidth));
    }

    /**
     * nfcViewModel must already exist, so initNfcViewModel has to run before this can be called.
     */
    public void startNfcRead() {
        if (nfcSupported) {
            // Only starts the chain; the dialog and the tag handling follow from onNfcKeyResult.
            nfcViewModel.loadNfcKey();
        } else {
            Toast.makeText(this, R.string.prompt_nfc_not_support, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first press arms the flag and a new Timer clears it after 2000 ms. A second press inside
     * that window finishes every activity and ends the process. Each first press creates its own
     * Timer, which ends once it has cleared the flag.
     */
    protected void handleBackPress() {
        if (!backPressed) {
            backPressed = true;
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;
                    timer.cancel();
                }
            };
            timer.schedule(task, 2 * 1000);
        } else {
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Sent to the same two-press handler that onKeyDown uses for the back key.
        handleBackPress();
    }

    public void openUserCenter() {
        Intent intent = new Intent(this, UserCenterActivity.class);
        startActivityForResult(intent, 0x102);
    }

    public void showLoginDialog() {
        new VerifyCodeLoginDialog(this).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataDialog(UpApkEntity entity) {
        showUpdateDialog(entity);
    }

    public void showUpdateDialog(UpApkEntity entity) {
        // A single dialog is reused, and an offer that arrives while it is showing is ignored
        // instead of stacking a second dialog.
        if (updateDialog == null)
            updateDialog = new UpdateDialog(MainActivity.this);
        if (updateDialog.isShowing()) return;
        updateDialog.setContent(entity.getName());
        updateDialog.showDialog(new UpdateDialog.UpdateListener() {
            @Override
            public void onConfirm() {
                downloadApk();
            }

            @Override
            public void onCancel() {
                // Declining the update clears the shared flag, then finishes this activity and
                // ends the process.
                AppFlags.enabled = false;
                updateDialog = null;
                MainActivity.this.finish();
                System.exit(0);
            }

            private void downloadApk() {
                PermissionManager pm = PermissionManager.getInstance();
                // All three permissions must be granted; otherwise they are requested and the
                // dialog stays open, so the user has to confirm again.
                if (pm.hasPermissions(MainActivity.this, Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Each attempt gets its own file name: marss_ followed by the current epoch
                    // milliseconds and .apk.
                    String saveName = "marss_" + System.currentTimeMillis() + ".apk";
                    String url = entity.getUrl();
                    Log.d("MainActivity_downUrl", url);
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, BaseDownLoadAPKService.class);
                    intent.putExtra("service.intent.download_url", url);
                    intent.putExtra("service.intent.save_name", saveName);
                    // The service does the download; after it starts, the dialog is closed and the
                    // field cleared, so the next offer builds a fresh dialog.
                    startService(intent);
                    Toast.makeText(MainActivity.this, "开始下载...", Toast.LENGTH_SHORT).show();
                    updateDialog.hide();
                    updateDialog.dismiss();
                    updateDialog = null;
                } else {
                    PermissionManager.getInstance().addPermission(Manifest.permission.INTERNET)
                            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(MainActivity.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tab click first swaps the three tab images, then replaces the fragment in the
        // container.
        int id = v.getId();
        if (id == R.id.navMall) {

        } else if (id == R.id.navNfc) {
            selectNfcTab();
            showNfcFragment();
        } else if (id == R.id.navWallet) {
            selectWalletTab();
            showWalletFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarStyle(this, R.color.black, false);
        setContentView(R.layout.main_activity);
        EventBus.getDefault().register(this);
        // Order matters here. The cache is needed by readScreenWidth and bindViews,
        // screenWidth must be set before the wallet tab is shown, and the tab views must be bound
        // before bindTabClicks and selectNfcTab.
        cache = MMKV.defaultMMKV();
        readScreenWidth();
        bindViews();
        bindTabClicks();
        initNfc();
        initNfcViewModel();
        // Read after the views exist and before showNfcFragment, which passes it to the new
        // fragment.
        userInfo = cache.decodeParcelable("user_info", UserInfo.class);

        // The NFC tab is the start screen.
        selectNfcTab();
        showNfcFragment();
        // Runs last so that a server result can refresh the launcher view bound above.
        loadLauncher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no bus event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the two-press exit; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (awaitingNfcTag) {
            // The tag extra comes with the foreground-dispatch intent set up in initNfc and
            // enabled in onResume.
            Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // A tag that arrives after the dialog was closed is ignored, and awaitingNfcTag stays
            // true.
            if (nfcTag != null && nfcReadDialog != null && nfcReadDialog.isVisible()) {
                // checkResult and nfcUid are set before the check, because the whitelist and auth
                // observers read them.
                checkResult = NfcUtils.readTagData(nfcTag, nfcKey.getPassword(),
                        nfcKey.getBrandUrls(), nfcKey.getPrack());
                nfcUid = NfcUtils.getTagIdHex(nfcTag);
                nfcViewModel.checkWhiteList(nfcUid);
                // Dismissing the dialog and clearing the flag end this read, so another tap needs
                // a new startNfcRead.
                nfcReadDialog.dismiss();
                awaitingNfcTag = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With null filters and tech lists, every discovered tag is routed to this activity while
        // it is in the foreground.
        if (nfcAdapter != null)
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
    }

    /**
     * Any String posted on the bus re-runs onResume while the screen is resumed, which re-enables
     * foreground dispatch. A paused screen gets its own onResume when it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String cleanmsg) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) onResume();
    }
}
