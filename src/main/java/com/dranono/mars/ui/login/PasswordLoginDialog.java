/*
 * Shows a full-screen dialog, anchored at the bottom, that signs in with a username and a
 * password. Typed text updates the username and password fields, and these decide whether the
 * login button is enabled. A tap on login, once the privacy box is checked, calls
 * LoginViewModel.login. Its result stores the JWT and asks UserViewModel for the user's info, and
 * that result stores the info and dismisses the dialog. Both view models belong to the hosting
 * activity, so the observers added in the constructor are removed again in dismiss.
 */
package com.dranono.mars.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.LoginInfo;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.VerifyCodeDialog;
import com.dranono.mars.ui.common.WebViewAty;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import app.network.Resource;
import app.viewmodel2.LoginViewModel;
import app.viewmodel2.UserViewModel;

public class PasswordLoginDialog extends VerifyCodeDialog implements View.OnClickListener {

    /**
     * Written, already trimmed, by UsernameTextWatcher. Read by updateLoginButton, the login call
     * and the result guards.
     */
    String username = "";
    String password = "";
    AppCompatEditText usernameEdit;
    AppCompatImageView clearUsernameIV;
    private AppCompatEditText passwordEdit;
    private AppCompatImageView visibilityPwdIV;
    private AppCompatButton loginPwdButton;
    private AppCompatButton loginWayVerifyButton;
    private AppCompatImageView backButton;
    private AppCompatTextView areaCodeErrorTV;
    private AppCompatTextView areaPhoneErrorTV;
    private AppCompatTextView privacyPolicyTV;
    private AppCompatCheckBox privacyPolicyCB;


    /**
     * Starts false, so the first tap on visibilityPwdIV switches the field to plain text.
     */
    private boolean passwordVisible;

    private FragmentActivity activity;
    private LoginViewModel loginViewModel;
    private UserViewModel userViewModel;

    /**
     * The cast means the context must be a FragmentActivity. setContentView must run before
     * findViews so findViewById can find the views, and findViews must run before bindListeners,
     * which uses them. The observer fields are already set here because Java runs field
     * initializers before the constructor body.
     */
    public PasswordLoginDialog(Context context) {
        super(context);
        activity = (FragmentActivity) context;
        setContentView(R.layout.login_password_layout);
        username = "";
        password = "";

        findViews();
        bindListeners();
        initViewModels();
    }

    @Override
    protected void onCountdownFinished() {
        // nothing to do for PasswordLoginDialog
    }

    @Override
    protected void showCountdownText(String secondsText) {
        // nothing to do for PasswordLoginDialog
    }

    /**
     * Enabled only when the username has at least 4 characters and the password at least 6. For
     * example, "abcd" with "secret" enables it, while "abcd" with "pass1" does not.
     */
    final void updateLoginButton() {
        loginPwdButton.setEnabled(username.length() >= 4 && password.length() > 5);
    }

    ///////////////////
    // INIT
    //////////////////
    private void initViewModels() {
        // A ViewModelProvider scoped to the activity returns the same LoginViewModel every time
        // for that activity, so other dialogs on it share its data.
        loginViewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
        // With the activity as lifecycle owner, the observer stays attached after this dialog
        // closes, which is why dismiss removes it.
        loginViewModel.getPasswordLoginInfo().observe(activity, loginObserver);

        userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        userViewModel.getUserInfo().observe(activity, userObserver);
    }

    // Kept so that dismiss can detach this dialog from the activity's shared data.
    private final Observer<Resource<LoginInfo>> loginObserver = resource -> onLoginResult(resource);
    private final Observer<Resource<UserInfo>> userObserver = resource -> onUserInfoResult(resource);

    ///////////////////
    // Event Handler
    ///////////////////
    private void onLoginResult(Resource<LoginInfo> resource) {
        switch (resource.status) {
            case SUCCESS:
                // A success delivered while username is still empty is dropped, so a result
                // arriving before anything is typed does not complete a sign-in here.
                if (TextUtils.isEmpty(username)) {
                    return;
                }
                LoginInfo loginInfo = resource.data;
                if (loginInfo != null) {
                    String jwt = loginInfo.getJwtToken();
                    // The JWT is saved under "jwt_token" in the default MMKV store before user
                    // info is requested; onUserInfoResult finishes the flow.
                    MMKV.defaultMMKV().encode("jwt_token", jwt);
                    userViewModel.loadUserInfo(username);
                }
                // Also runs when data is null; in that case no user info is loaded and the dialog
                // stays open.
                activity.setResult(Activity.RESULT_OK);
                break;

            case FAILED:
                // Both error labels are hidden first, so at most one is visible after each
                // failure. The message is matched against two fixed marker texts, and any other
                // message becomes a toast.
                areaCodeErrorTV.setVisibility(View.GONE);
                areaPhoneErrorTV.setVisibility(View.GONE);
                if (resource.message.contains("账号密码错误")) {
                    areaCodeErrorTV.setVisibility(View.VISIBLE);
                } else if (resource.message.contains("手机号")) {
                    areaPhoneErrorTV.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

    private void onUserInfoResult(Resource<UserInfo> resource) {
        switch (resource.status) {
            case SUCCESS:
                if (TextUtils.isEmpty(username)) {
                    return;
                }
                UserInfo userInfo = resource.data;
                // Stored under "user_info", next to the "jwt_token" saved in onLoginResult.
                // dismiss then detaches both observers.
                MMKV.defaultMMKV().encode("user_info", userInfo);
                activity.setResult(Activity.RESULT_OK);

                dismiss();

                break;

            case FAILED:
                Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * The clear icon shows only while the field has focus and holds text; losing focus always
     * hides it.
     */
    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearUsernameIV.setVisibility(username.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearUsernameIV.setVisibility(View.GONE);
        }
    }

    /**
     * super.dismiss runs first. The observers are then removed, so later results in the shared
     * view models no longer reach this closed dialog. Finally "RESET_UI" is posted as a String
     * event on the default EventBus.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        loginViewModel.getPasswordLoginInfo().removeObserver(loginObserver);
        userViewModel.getUserInfo().removeObserver(userObserver);
        EventBus.getDefault().post("RESET_UI");
    }

    protected void findViews() {
        AppCompatTextView userLabelTV = findViewById(R.id.usernameLabel);
        usernameEdit = findViewById(R.id.usernameET);
        clearUsernameIV = findViewById(R.id.clearUsernameIV);

        AppCompatTextView passwordLabelTV = findViewById(R.id.passwordLabel);
        passwordEdit = findViewById(R.id.passwordET);
        visibilityPwdIV = findViewById(R.id.visibilityPwdIV);

        loginPwdButton = findViewById(R.id.loginPwdBtn);
        loginWayVerifyButton = findViewById(R.id.loginWayVerifyBtn);
        backButton = findViewById(R.id.back_tv);
        areaCodeErrorTV = findViewById(R.id.areaCodeError);
        areaPhoneErrorTV = findViewById(R.id.areaPhoneError);
        privacyPolicyTV = findViewById(R.id.privacyPolicyTV);
        privacyPolicyCB = findViewById(R.id.checkPrivacyPolicyCB);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clearUsernameIV) {
            // Emptying the field fires UsernameTextWatcher, which clears username, hides this icon
            // and disables the login button.
            usernameEdit.setText("");
        } else if (v.getId() == R.id.visibilityPwdIV) {
            passwordVisible = !passwordVisible;
            // HideReturnsTransformationMethod shows the characters as plain text and
            // PasswordTransformationMethod masks them; the icon changes along with the state.
            passwordEdit.setTransformationMethod(passwordVisible ?
                    HideReturnsTransformationMethod
                            .getInstance() : PasswordTransformationMethod.getInstance());

            visibilityPwdIV.setImageResource(passwordVisible ?
                    R.mipmap.ic_hide_pwd : R.mipmap.ic_show_pwd);
        } else if (v.getId() == R.id.loginPwdBtn) {
            // Login is refused with a toast until the privacy-policy box is checked.
            if (!privacyPolicyCB.isChecked()) {
                Toast.makeText(v.getContext(), R.string.agree_privacy_tv, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            loginViewModel.login(username, password);
        } else if (v.getId() == R.id.loginWayVerifyBtn) {
            // Dismissing first detaches this dialog's observers before the code-based dialog
            // attaches its own on the same activity.
            dismiss();
            new VerifyCodeLoginDialog(activity).show();
        } else if (v.getId() == R.id.back_tv) {
            dismiss();
        } else if (v.getId() == R.id.privacyPolicyTV) {
            this.activity.startActivity(
                    new Intent(this.activity, WebViewAty.class)
                            .putExtra("resId", R.string.user_agreement_and_privacy_policy)
                            .putExtra(
                                    "url", "https://auth.app.example/policy/privacy.html"));
        }
    }

    @Override
    public void show() {
        // The window settings below are applied after super.show, to the window now showing.
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // The system clears HIDE_NAVIGATION on the next touch; the listener hides the bars again
        // on every visibility change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(
                new PasswordUiVisibilityListener(this, window));

        // Bottom gravity, full-width and full-height layout, a bottom animation, and touches
        // outside do not cancel the dialog.
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(false);
    }

    protected void bindListeners() {
        clearUsernameIV.setOnClickListener(this);
        visibilityPwdIV.setOnClickListener(this);
        loginPwdButton.setOnClickListener(this);
        loginWayVerifyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        privacyPolicyTV.setOnClickListener(this);

        usernameEdit.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged
                (v, hasFocus));

        // UsernameTextWatcher keeps username, the clear icon and the login button in step with the
        // edit field.
        usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }
}
