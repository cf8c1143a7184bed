/*
 * Covers the login flows that start from the logged-out wallet tab: code login, which also signs a
 * new user up, password login and the switch between the two dialogs, the calling-code picker, the
 * agreement page from the first-run and login dialogs, and setting login and payment passwords
 * from the security page. Tests reach the wallet by skipping the splash, open dialogs by tapping
 * and find them through ShadowDialog, then read the outcome from stored MMKV values, toasts and
 * view state. StubBackend.lastCode gives the code the backend last sent. accountWithPassword makes
 * an account through the view models alone, without any screen.
 */
package com.dranono.mars.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.AreaCodeDialog;
import com.dranono.mars.ui.common.WebViewAty;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.ui.main.NavigationActivity;
import com.dranono.mars.ui.user.SecurityActivity;
import com.dranono.mars.ui.user.SetPasswordAty;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.viewmodel2.FormViewModel;
import app.viewmodel2.LoginViewModel;
import app.viewmodel2.UserViewModel;
import app.viewmodel2.VerifyCodeViewModel;
import backend.StubBackend;

/**
 * J3 code login and sign-up, J4 password login, J5 calling code, J6 agreement page, J7 passwords,
 * from the wallet tab's login button (or the security page) against the stub backend.
 */
public class LoginJobsTest extends AppTestBase {

    /** Launcher, skip, main screen, wallet tab: the logged-out wallet with its login button. */
    private static MainActivity walletTab() {
        // Marking the app as already opened keeps the first-run consent dialog from covering the
        // splash.
        MMKV.defaultMMKV().encode("IS_FIRST_OPEN", false);
        NavigationActivity splash = launch(NavigationActivity.class, new Intent());
        // The splash's skip view starts the main screen at once instead of waiting.
        splash.findViewById(R.id.navigation_tv).performClick();
        MainActivity main = (MainActivity) follow(splash);
        main.findViewById(R.id.navWallet).performClick();
        settle();
        return main;
    }

    private static Dialog openLogin(MainActivity main) {
        // The wallet's login button opens the code login dialog, and the assert checks that it is
        // the newest dialog and is showing.
        click(main.findViewById(R.id.loginBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerifyCodeLoginDialog && dialog.isShowing());
        return dialog;
    }

    /** A tap, after the app's 500 ms click throttle has passed; earlier toasts are forgotten. */
    private static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // Earlier toasts are cleared before the tap, so awaitToast cannot be met by an old toast
        // with the same text.
        ShadowToast.reset();
        view.performClick();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void awaitToast(String text) {
        // Polls until the latest toast has exactly this text.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An account with a login password, made through the app's view models (J7's calls). */
    private static void accountWithPassword(String email, String password) {
        VerifyCodeViewModel codes = new VerifyCodeViewModel();
        codes.requestVerifyCode(email, "+86");
        // The token from the code request goes into the form submission together with the code the
        // stub sent.
        String token = await(codes.getVerifyCode()).data.getToken();
        FormViewModel form = new FormViewModel();
        form.submitForm(email, password, "", token, StubBackend.lastCode(), 4097);
        assertEquals("000000", await(form.getSubmitResult()).data.getCode());
    }

    @Test
    public void codeLoginSignsUpAndWalletShowsUser() {
        MainActivity main = walletTab();
        Dialog dialog = openLogin(main);
        View getCode = dialog.findViewById(R.id.getCodeTV);
        // Get-code stays disabled until a phone number has been typed.
        assertFalse(getCode.isEnabled());
        type(dialog, R.id.phoneET, "13800138000");
        assertTrue(getCode.isEnabled());

        getCode.performClick();
        awaitToast("验证码已发送至您的手机");
        assertFalse(getCode.isEnabled());
        // A second after sending, the button shows a seconds countdown; after 60 more it is back
        // to its first label and enabled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(getCode).endsWith("s后重新获取"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(getCode));
        assertTrue(getCode.isEnabled());

        // The privacy box left unticked, then a wrong code: both keep the dialog open.
        type(dialog, R.id.verifyCodeET, "0000");
        // With the privacy box unticked, login stops at a toast and sends nothing.
        dialog.findViewById(R.id.loginBtn).performClick();
        assertEquals("请先阅读并同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.checkPrivacyPolicyCB).performClick();
        dialog.findViewById(R.id.loginBtn).performClick();
        // A wrong code shows the error line and stores no token.
        waitUntil(() -> dialog.findViewById(R.id.areaCodeError).getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertNull(MMKV.defaultMMKV().decodeString("jwt_token"));

        type(dialog, R.id.verifyCodeET, StubBackend.lastCode());
        dialog.findViewById(R.id.loginBtn).performClick();
        // The right code closes the dialog, stores the token and user, and turns the wallet to its
        // logged-in view.
        waitUntil(() -> !dialog.isShowing());
        settle();
        assertNotNull(MMKV.defaultMMKV().decodeString("jwt_token"));
        UserInfo user = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        assertEquals("13800138000", user.getPhone());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loggedLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noLoginLayout).getVisibility());
        assertEquals("13800138000", text(main.findViewById(R.id.wallet_name_tv)));
    }

    /** The page the activity started last: the agreement's title and address; back closes it. */
    private static void assertAgreementPage(Activity from, String url) {
        // follow takes the activity that the last tap started.
        Activity page = follow(from);
        assertTrue(page instanceof WebViewAty);
        assertEquals("用户协议与隐私政策", text(page.findViewById(R.id.titleTV)));
        // The WebView's shadow records the last URL loaded, so the page's address can be checked
        // without any network.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.backImg).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementPageOpensFromFirstRunAndLoginDialogs() {
        NavigationActivity splash = launch(NavigationActivity.class, new Intent());
        // This launch leaves the first-run flag unset, so the consent dialog shows and its
        // agreement link is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_open_one_tv).performClick();
        assertAgreementPage(splash, "https://auth.example/policy/privacy.html");

        MainActivity main = walletTab();
        Dialog dialog = openLogin(main);
        dialog.findViewById(R.id.privacyPolicyTV).performClick();
        // The login dialogs load a different agreement address from the first-run dialog.
        assertAgreementPage(main, "https://auth.app.example/policy/privacy.html");
        // Switching to password login makes that dialog the newest one, and its own agreement link
        // opens the same page.
        dialog.findViewById(R.id.loginWayPwdBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyPolicyTV).performClick();
        assertAgreementPage(main, "https://auth.app.example/policy/privacy.html");
    }

    @Test
    public void passwordLoginFromTheCodeDialog() {
        accountWithPassword("amy@example.com", "secret123");
        MainActivity main = walletTab();
        Dialog codeDialog = openLogin(main);

        // Email mode needs an "@" before a code can be asked for.
        codeDialog.findViewById(R.id.wayTV).performClick();
        assertEquals(View.GONE, codeDialog.findViewById(R.id.areaCodeTV).getVisibility());
        // Masking with TYPE_MASK_CLASS keeps only the input class and drops flags such as email
        // variation.
        int inputClass = ((EditText) codeDialog.findViewById(R.id.phoneET)).getInputType() & InputType.TYPE_MASK_CLASS;
        assertEquals("a text keyboard for the address", InputType.TYPE_CLASS_TEXT, inputClass);
        // An address without "@" keeps get-code disabled.
        type(codeDialog, R.id.phoneET, "amy.example.com");
        assertFalse(codeDialog.findViewById(R.id.getCodeTV).isEnabled());
        type(codeDialog, R.id.phoneET, "amy@example.com");
        assertTrue(codeDialog.findViewById(R.id.getCodeTV).isEnabled());

        codeDialog.findViewById(R.id.loginWayPwdBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PasswordLoginDialog && dialog.isShowing());
        // Opening the password dialog closes the code dialog.
        assertFalse(codeDialog.isShowing());
        type(dialog, R.id.usernameET, "amy@example.com");
        type(dialog, R.id.passwordET, "secret999");
        dialog.findViewById(R.id.checkPrivacyPolicyCB).performClick();
        dialog.findViewById(R.id.loginPwdBtn).performClick();
        // A wrong password shows the error line and keeps the dialog open.
        waitUntil(() -> dialog.findViewById(R.id.areaCodeError).getVisibility() == View.VISIBLE);

        type(dialog, R.id.passwordET, "secret123");
        dialog.findViewById(R.id.loginPwdBtn).performClick();
        waitUntil(() -> !dialog.isShowing());
        settle();
        UserInfo user = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        assertEquals("amy@example.com", user.getEmail());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loggedLayout).getVisibility());
        assertEquals("amy@example.com", text(main.findViewById(R.id.wallet_name_tv)));
        // Both dialogs are closed and no longer listen to the screen's login results.
        LoginViewModel logins = new ViewModelProvider(main).get(LoginViewModel.class);
        // After both dialogs close, neither LiveData has observers left, so a later login result
        // reaches no closed dialog.
        assertFalse(logins.getPasswordLoginInfo().hasObservers() || logins.getSmsLoginInfo().hasObservers());
    }

    @Test
    public void callingCodeIsPickedFromTheList() {
        MainActivity main = walletTab();
        Dialog dialog = openLogin(main);
        dialog.findViewById(R.id.areaCodeTV).performClick();
        settle();
        AreaCodeDialog picker = (AreaCodeDialog) main.getSupportFragmentManager().findFragmentByTag("areaCodeFrm");
        View sheet = picker.getDialog().getWindow().getDecorView();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        View letters = sheet.findViewById(R.id.charIndexView);

        // A touch on the letter bar's "R" row jumps to the first country under R.
        float rowR = letters.getHeight() / 26f * 17.5f;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, rowR, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, rowR, 0));
        settle();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        View row = list.getLayoutManager().findViewByPosition(first);
        // A row's text is the country name and its code, without the plus sign.
        assertEquals("Russia\n7\n", texts(row));

        row.performClick();
        settle();
        // The login dialog shows the picked code with a plus sign, and the picker is dismissed.
        assertEquals("+7", text(dialog.findViewById(R.id.areaCodeTV)));
        assertFalse(picker.isAdded());
    }

    @Test
    public void passwordsAreSetAfterACode() {
        UserInfo before = signIn("bob@example.com");
        // An account just made has an empty payment password.
        assertEquals("", before.getTractionPassword());
        SecurityActivity security = launch(SecurityActivity.class, new Intent());

        click(security.findViewById(R.id.setLoginPwdTV));
        SetPasswordAty page = (SetPasswordAty) follow(security);
        // The page shows the signed-in account it will change.
        assertEquals("bob@example.com", text(page.findViewById(R.id.accountTV)));
        click(page.findViewById(R.id.getCodeTV));
        awaitToast("验证码已发送至您的邮箱");
        ((EditText) page.findViewById(R.id.verifyCodeET)).setText(StubBackend.lastCode());
        // A login password takes 8 to 20 characters.
        ((EditText) page.findViewById(R.id.passwordET)).setText("pass123");
        // Seven characters are below the eight that a login password needs, so Save stays off.
        assertFalse(page.findViewById(R.id.saveBtn).isEnabled());
        ((EditText) page.findViewById(R.id.passwordET)).setText("newpass123");
        click(page.findViewById(R.id.saveBtn));
        awaitToast("密码设置成功");
        assertTrue(page.isFinishing());
        // Logging in with the new password through a fresh view model shows that the backend now
        // holds it.
        LoginViewModel login = new LoginViewModel();
        login.login("bob@example.com", "newpass123");
        assertNotNull(await(login.getPasswordLoginInfo()).data.getJwtToken());

        click(security.findViewById(R.id.setPayPwdTV));
        page = (SetPasswordAty) follow(security);
        ((EditText) page.findViewById(R.id.paymentPwdView)).setText("246810");
        click(page.findViewById(R.id.getCodeTV));
        awaitToast("验证码已发送至您的邮箱");
        ((EditText) page.findViewById(R.id.verifyCodeET)).setText(StubBackend.lastCode());
        click(page.findViewById(R.id.saveBtn));
        awaitToast("密码设置成功");
        // The page returns RESULT_OK to the security page before it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        UserViewModel users = new UserViewModel();
        users.loadUserInfo("bob@example.com");
        // Reloading the user from the backend shows that a payment password is now set.
        assertFalse(await(users.getUserInfo()).data.getTractionPassword().isEmpty());
    }
}
