/*
 * Covers the profile editor, the security and about screens, the update notice and the expiry of a
 * session token. Each test runs under Robolectric against StubBackend, with the session and
 * profile stored in MMKV. userCenter builds the centre under an ActivityController instead of
 * using launch, so a test can pause and resume it and watch it reload what another screen or the
 * backend stored. Some tests first grant permissions or register a crop activity with the package
 * manager, because the app moves on to picking, cropping or downloading only when Android reports
 * these as available.
 */
package com.dranono.mars.ui.user;

import static com.dranono.mars.ui.order.OrderJobsTest.tap;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.service.view.BaseDownLoadAPKService;
import com.dranono.mars.ui.common.WebViewAty;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.widget.UpdateDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.zip.ZipFile;

import app.media.LanguageUtils;
import app.media.StoragePaths;
import app.viewmodel2.UploadViewModel;
import app.viewmodel2.UserViewModel;
import backend.StubBackend;

/** J29 profile, J32 security, J33 about and tester mode, J34 update notice, J35 session. */
public class UserJobsTest extends AppTestBase {

    /**
     * This application object is used to grant permissions, register activities and reach the
     * package manager and the app's storage directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setText still runs the field's input filters and text watchers, so the filtering and the
     * save button's enabled state react as they would to typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    /** From the main screen's avatar to the user centre, kept under a controller to resume it. */
    private static ActivityController<UserCenterActivity> userCenter() {
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.accountImageView));
        // The intent is taken from main instead of being followed, so the centre can be built from
        // it under a controller.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, and settle then lets the centre's profile load
        // finish before it is returned.
        ActivityController<UserCenterActivity> center = Robolectric.buildActivity(UserCenterActivity.class, next).setup();
        settle();
        return center;
    }

    @Test
    public void profileNicknameOwnerIdAndAvatarAreSaved() throws Exception {
        signIn("neo@example.com");
        ActivityController<UserCenterActivity> center = userCenter();
        tap(center.get().findViewById(R.id.avatarIV));
        UserProfileActivity profile = (UserProfileActivity) follow(center.get());
        View save = profile.findViewById(R.id.saveBtn);
        // Save starts disabled and is enabled only once the nickname and owner id meet their
        // length rules.
        assertFalse(save.isEnabled());

        type(profile, R.id.nicknameET, "N");
        // The avatar: the gallery, the system's crop screen, then the upload.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ComponentName cropper = new ComponentName("com.android.gallery", "Crop");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cropper, crop);
        tap(profile.findViewById(R.id.avatarIV));
        DialogFragment picker = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("selectPic");
        tap(picker.getDialog().findViewById(R.id.localBtn));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's content uri is handed back as the gallery's result, and the app
        // answers by starting the crop intent read on the next line.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri out = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output uri's last segment names a file in the app's pictures directory. Writing
        // a 60x60 JPEG there gives the upload a real image to send once the crop result arrives.
        try (OutputStream o = new FileOutputStream(new File(StoragePaths.getPicturesDir(app), out.getLastPathSegment()))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(profile).receiveResult(cropIntent, Activity.RESULT_OK, null);
        // The upload counts as finished when the screen's own UploadViewModel holds a result,
        // found through the same ViewModelProvider.
        waitUntil(() -> new ViewModelProvider(profile).get(UploadViewModel.class).getUpload().getValue() != null);
        assertFalse("a one-letter nickname, even with a new picture", save.isEnabled());
        type(profile, R.id.nicknameET, "Neo");
        type(profile, R.id.ownerIDET, "MAR");
        assertFalse("a three-letter owner id", save.isEnabled());
        type(profile, R.id.ownerIDET, "MARS7");
        ((EditText) profile.findViewById(R.id.ownerIDET)).getText().insert(2, "中");
        assertEquals("Chinese characters are dropped", "MARS7", text(profile, R.id.ownerIDET));
        // A three-letter owner id kept save disabled, while the five-letter one together with the
        // nickname Neo enables it.
        assertTrue(save.isEnabled());
        tap(save);
        waitUntil(profile::isFinishing);
        assertEquals("个人资料保存成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the controller makes the centre show the name and owner id that
        // were just saved.
        center.pause().resume();
        assertEquals("Neo", text(center.get(), R.id.nameTV));
        assertEquals("MARS7", text(center.get(), R.id.ownerIDTV));
        tap(center.get().findViewById(R.id.avatarIV));
        // On the next visit to the profile, the owner id field is disabled once an id has been
        // set.
        assertFalse("an owner id is set once", follow(center.get()).findViewById(R.id.ownerIDET).isEnabled());
        UserViewModel users = new UserViewModel();
        users.loadUserInfo("neo@example.com");
        UserInfo server = await(users.getUserInfo()).data;
        assertEquals("Neo", server.getNickname());
        assertEquals("MARS7", server.getOwnerId());
        // The server holds the avatar under its files path, and the cached user_info in MMKV
        // carries the same url.
        assertTrue(server.getAvatarUrl().startsWith(StubBackend.BASE_URL + "files/"));
        assertEquals(server.getAvatarUrl(), MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class).getAvatarUrl());
    }

    @Test
    public void securityOpensLoginAndPaymentPasswordScreens() {
        signIn("sec@example.com");
        UserCenterActivity center = userCenter().get();
        tap(center.findViewById(R.id.securityTV));
        SecurityActivity security = (SecurityActivity) follow(center);
        assertEquals("账号与安全", text(security, R.id.titleTV));
        tap(security.findViewById(R.id.setLoginPwdTV));
        assertEquals("设置登录密码", text(follow(security), R.id.titleTV));
        tap(security.findViewById(R.id.setPayPwdTV));
        assertEquals("设置支付密码", text(follow(security), R.id.titleTV));
    }

    @Test
    public void aboutShowsVersionPrivacyAndEightTapsToggleTesterMode() {
        UserCenterActivity center = userCenter().get();
        tap(center.findViewById(R.id.aboutTV));
        AboutActivity about = (AboutActivity) follow(center);
        // The version label shows the package's version name, which is 1.0.0 here.
        assertEquals("当前版本：1.0.0", text(about, R.id.versionTV));
        tap(about.findViewById(R.id.privacyPolicyTV));
        assertTrue(follow(about) instanceof WebViewAty);

        View copyright = about.findViewById(R.id.copyrightTV);
        MMKV kv = MMKV.defaultMMKV();
        // A device has been up for more than the 2 s window before anyone reaches this screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Seven taps 150 ms apart span about 1.05 s, which is within the window but one tap short.
        for (int i = 0; i < 7; i++) {
            quickTap(copyright);
        }
        settle();
        assertFalse("seven taps", kv.decodeBool("IS_TEXT", false));
        // The eighth tap, about 1.2 s after the first, turns tester mode on and stores a non-empty
        // token.
        quickTap(copyright);
        waitUntil(() -> kv.decodeBool("IS_TEXT", false));
        assertEquals("测试环境已打开", ShadowToast.getTextOfLatestToast());
        String token = kv.decodeString("IS_TEXT_TOKEN");
        assertFalse(token.isEmpty());

        // Waiting 3 s pushes the earlier taps out of the 2 s window, so it takes a fresh run of
        // eight taps to turn the mode off.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 8; i++) {
            quickTap(copyright);
        }
        waitUntil(() -> !kv.decodeBool("IS_TEXT", true));
        assertEquals("测试环境已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** Taps in quick succession (within the 2 s that eight taps must fit in). */
    private static void quickTap(View view) {
        // With 150 ms between taps, eight taps take about 1.2 s, inside the 2 s window, while each
        // tap still advances the looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        view.performClick();
    }

    @Test
    public void olderAppGetsUpdateNoticeDownloadsApkOrExits() throws Exception {
        signIn("old@example.com");
        // The installed app is 0.9.0 while the backend's data names 1.0.0. The app describes
        // itself at start (MGApplication) in the header every call carries.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        // The header info is built from package info when the app starts, so it has to be rebuilt
        // and stored again after the version changes.
        MMKV.defaultMMKV().encode("x_exchange_info", LanguageUtils.getExchangeInfo(app));

        MainActivity main = launch(MainActivity.class, new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Mars 1.0.0: faster NFC reading", text(update, R.id.up_data_content_tv));
        // The update notice covers the full height of the main window.
        assertEquals(main.getWindow().getDecorView().getHeight(), update.getWindow().getDecorView().getHeight());
        // Without storage permissions the app asks for them and the notice stays.
        tap(update.findViewById(R.id.dialog_login_affirm_tv));
        assertTrue(update.isShowing());
        // The first tap only requests permissions, so no download service has started yet.
        assertNull(shadowOf(app).getNextStartedService());
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage permissions granted, the same tap closes the notice and starts the download
        // service.
        tap(update.findViewById(R.id.dialog_login_affirm_tv));
        assertFalse(update.isShowing());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(BaseDownLoadAPKService.class.getName(), download.getComponent().getClassName());
        ServiceController<BaseDownLoadAPKService> service =
                Robolectric.buildService(BaseDownLoadAPKService.class, download).create().startCommand(0, 1);
        waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        // The saved file is named by the intent's save_name extra, and opening it as a zip with
        // assets/version.txt shows that an APK package was downloaded.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), download.getStringExtra("service.intent.save_name"));
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("assets/version.txt"));
        }

        // The next call (the wallet tab's profile) brings the notice again; cancel ends the app.
        tap(main.findViewById(R.id.navWallet));
        // The wait is for a dialog other than the closed one, so a new notice from the wallet call
        // is what makes the wait end.
        waitUntil(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog().isShowing());
        // The cancel button on this second notice must end the app, as assertExits checks.
        assertExits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_cancel_tv).performClick());
        assertTrue(main.isFinishing());
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView on the activity, otherwise the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tokenNearExpiryIsRenewedAndExpiredSessionLogsOut() {
        // The returned UserInfo is edited and stored again, so the renewal below can be detected
        // by its nickname being overwritten.
        UserInfo user = signIn("time@example.com");
        String first = MMKV.defaultMMKV().decodeString("jwt_token");
        user.setNickname("as stored before");
        MMKV.defaultMMKV().encode("user_info", user);
        // Six and a half days later the seven-day token has less than a day left: the main
        // screen's profile call gets a new token, stores it and is answered on its retry.
        StubBackend.advanceClock(13 * 12 * 3600);
        ActivityController<UserCenterActivity> center = userCenter();
        // After renewal the retried profile call replaces the stored nickname with the server's,
        // which ends the wait.
        waitUntil(() -> "time@example.com".equals(MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class).getNickname()));
        // The stored token differs from the first one, which shows the renewal wrote a new token.
        assertNotEquals(first, MMKV.defaultMMKV().decodeString("jwt_token"));
        center.pause().resume();
        assertEquals("time@example.com", text(center.get(), R.id.nameTV));

        // Eight days later even the new token has expired: the next call logs the user out.
        StubBackend.advanceClock(8 * 24 * 3600);
        launch(MainActivity.class, new Intent());
        // When the session expires, the cached user info is removed, the token is cleared and an
        // expiry toast is shown.
        waitUntil(() -> MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class) == null);
        assertEquals("身份信息过期，请重新登录!", ShadowToast.getTextOfLatestToast());
        assertNull(MMKV.defaultMMKV().decodeString("jwt_token"));
        // The user centre, open from before, still shows the user: its profile entry now opens a
        // profile that closes itself, and the centre stays.
        tap(center.get().findViewById(R.id.avatarIV));
        Activity profile = follow(center.get());
        // The profile screen finishes itself at once, because no user is signed in any more.
        assertTrue(profile.isFinishing());
        assertFalse(center.get().isFinishing());
        // Resuming makes the centre switch to its signed-out view, which shows the prompt and
        // hides the name.
        center.pause().resume();
        assertEquals(View.VISIBLE, center.get().findViewById(R.id.noLoginTV).getVisibility());
        assertEquals(View.GONE, center.get().findViewById(R.id.nameTV).getVisibility());
    }
}
