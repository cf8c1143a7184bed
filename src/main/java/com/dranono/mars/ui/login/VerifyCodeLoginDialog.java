/*
 * A tap on getCodeTV starts the inherited countdown and calls requestVerifyCode with the entered
 * address and phoneLabel, and onVerifyCodeResult keeps the returned token. A tap on loginBtn then
 * sends phone, code, that token and phoneLabel to LoginViewModel.register. onLoginResult saves the
 * JWT and loads user info, and onUserInfoResult saves that info and dismisses. One edit field
 * holds either a phone number or an email address, depending on phoneMode. The view models belong
 * to the activity, so the observers added in the constructor are removed in dismiss.
 */
package com.dranono.mars.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.dranono.mars.entity.VerifyCode;
import com.dranono.mars.ui.common.AreaCodeDialog;
import com.dranono.mars.ui.common.VerifyCodeDialog;
import com.dranono.mars.ui.common.WebViewAty;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import app.network.Resource;
import app.viewmodel2.LoginViewModel;
import app.viewmodel2.UserViewModel;
import app.viewmodel2.VerifyCodeViewModel;

/**
 * Login dialog that sends a verification code to a phone number or an email address and then signs
 * in with that code. A tap on wayTV switches between the two modes. The countdown and
 * counting come from VerifyCodeDialog.
 */
public class VerifyCodeLoginDialog extends VerifyCodeDialog implements View.OnClickListener {

    /**
     * phone holds the email address while in email mode. Both fields are read by
     * updateButtonStates and by the request and login calls.
     */
    String phone = "", code = "";
    private AppCompatTextView areaCodeTV;
    private AppCompatEditText phoneEdit;
    AppCompatImageView clearPhoneIV;
    private AppCompatEditText verifyCodeEdit;
    AppCompatImageView clearVerifyCodeIV;
    private AppCompatTextView getCodeTV;
    private AppCompatTextView promptTV;
    private AppCompatButton loginButton;
    private AppCompatButton loginWayPwdButton;
    private AppCompatTextView wayTV;
    private AppCompatImageView backButton;
    private AppCompatTextView areaCodeErrorTV;
    private AppCompatTextView areaPhoneErrorTV;
    private AppCompatTextView privacyPolicyTV;
    private AppCompatCheckBox privacyPolicyCB;
    private AppCompatTextView logoEmailTV;


    /**
     * Starts as the label_phone string and becomes "+" plus the chosen code after setAreaCode. It
     * is passed as the area code in both modes.
     */
    private String phoneLabel;
    private String emailWayLabel;
    private String phoneWayLabel;
    //校验的token，获取验证码后获得，用于登录
    private String verifyToken;

    /**
     * The mode methods swap these in as whole arrays: 11 characters for a phone number, 32 for an
     * email address.
     */
    private InputFilter[] phoneFilters;
    private InputFilter[] emailFilters;
    private VerifyCodeViewModel codeViewModel;
    private LoginViewModel loginViewModel;
    private UserViewModel userViewModel;
    /**
     * Starts true; only a tap on wayTV flips it.
     */
    private boolean phoneMode = true;
    private FragmentActivity activity;

    /**
     * Runs in this order: content, views, listeners, view models, then labels and filters.
     * phoneLabel and both filter arrays stay null until that last step, so showPhoneMode or
     * showEmailMode must not run earlier.
     */
    public VerifyCodeLoginDialog(Context context) {
        super(context);
        phone = "";
        code = "";
        activity = (FragmentActivity) context;

        setContentView(R.layout.login_verification_code_layout);
        findViews();
        bindListeners();
        initViewModels();
        initTextsAndFilters();
    }

    private void showEmailMode() {
        // Email mode hides the area code and makes it unclickable; wayTV then shows the phone
        // label for switching back.
        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        phoneEdit.setFilters(emailFilters);
        phoneEdit.setHint(R.string.hint_input_email);
        areaCodeTV.setVisibility(View.GONE);
        promptTV.setText(R.string.prompt_login_sign_up_email);
        wayTV.setText(phoneWayLabel);
        areaCodeTV.setClickable(false);
    }

    private void showPhoneMode() {
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFilters(phoneFilters);
        phoneEdit.setHint(R.string.hint_input_phone);
        areaCodeTV.setVisibility(View.VISIBLE);
        // Shows phoneLabel again, which keeps any code picked through setAreaCode.
        areaCodeTV.setText(phoneLabel);
        promptTV.setText(R.string.prompt_login_sign_up_phone);
        wayTV.setText(emailWayLabel);
        areaCodeTV.setClickable(true);
    }

    @Override
    protected void onCountdownFinished() {
        // Restores the button text and recomputes the enabled states from the current input and
        // the inherited counting flag.
        getCodeTV.setText(R.string.get_verify_code);
        updateButtonStates();
    }

    @Override
    protected void showCountdownText(String secondsText) {
        getCodeTV.setText(secondsText);
    }

    private void clearInputs() {
        // Hides both clear icons and empties both fields; used on a mode switch so no leftover
        // input carries over.
        clearPhoneIV.setVisibility(View.GONE);
        clearVerifyCodeIV.setVisibility(View.GONE);

        phoneEdit.setText("");
        verifyCodeEdit.setText("");
    }

    final void updateButtonStates() {
        if (phoneMode) {
            loginButton.setEnabled(phone.length() >= 6 && code.length() >= 4);
            getCodeTV.setEnabled(phone.length() >= 6 && !counting);
        } else {
            loginButton.setEnabled(phone.contains("@") && phone.length() >= 6 && code.length() >= 4);
            getCodeTV.setEnabled(phone.contains("@") && phone.length() >= 6 && !counting);
        }
    }

    /////////////////////
    // INIT            //
    /////////////////////
    private void initTextsAndFilters() {
        phoneWayLabel = activity.getString(R.string.way_phone);
        phoneLabel = activity.getString(R.string.label_phone);
        emailWayLabel = activity.getString(R.string.way_email);
        activity.getString(R.string.label_email);

        // LengthFilter caps input length: 11 characters for a phone number, 32 for an email
        // address.
        phoneFilters = new InputFilter[]{new InputFilter.LengthFilter(11)};
        emailFilters = new InputFilter[]{new InputFilter.LengthFilter(32)};
    }

    private void initViewModels() {
        //ViewModelProvider的get()方法就会创建一个相关的ViewModel
        codeViewModel = new ViewModelProvider(activity).get(VerifyCodeViewModel.class);
        // Scoped to the activity, so UserViewModel and LoginViewModel are the same instances
        // PasswordLoginDialog gets on that activity, and both dialogs watch the same user info.
        userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);

        codeViewModel.getVerifyCode().observe(activity, codeObserver);

        loginViewModel =
                new ViewModelProvider(activity).get(LoginViewModel.class);
        // SMS login results arrive through getSmsLoginInfo, kept apart from the password dialog's
        // getPasswordLoginInfo.
        loginViewModel.getSmsLoginInfo().observe(activity, loginObserver);

        userViewModel.getUserInfo().observe(activity, userObserver);
    }

    // Kept so that dismiss can detach this dialog from the activity's shared data.
    private final Observer<Resource<VerifyCode>> codeObserver = resource -> onVerifyCodeResult(resource);
    private final Observer<Resource<LoginInfo>> loginObserver = resource -> onLoginResult(resource);
    private final Observer<Resource<UserInfo>> userObserver = resource -> onUserInfoResult(resource);

    /**
     * 获取验证码回调
     */
    private void onVerifyCodeResult(Resource<VerifyCode> resource) {
        switch (resource.status) {
            case SUCCESS:
                // Dropped while phone is empty, so a success delivered before anything is typed is
                // ignored.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }

                //服务器返回verify_token
                verifyToken = resource.data.getToken();

                // The toast text follows the current mode: the phone prompt or the email prompt.
                int verifyPromptResId
                        = phoneMode ? R.string.prompt_verify_code_phone : R.string.prompt_verify_code_email;
                Toast.makeText(activity, verifyPromptResId, Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                break;

            case FAILED:
                Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show();
                break;

            default:
                // no-ops
                break;
        }
    }

    private void onLoginResult(Resource<LoginInfo> resource) {
        switch (resource.status) {
            case SUCCESS:
                LoginInfo loginInfo = resource.data;
                if (loginInfo != null) {
                    // The JWT is stored before the phone check, so an empty phone still saves it
                    // but skips loading user info and setResult.
                    String jwt = loginInfo.getJwtToken();
                    //mmkv存放jwt
                    MMKV.defaultMMKV().encode("jwt_token", jwt);

                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    userViewModel.loadUserInfo(phone);
                }

                activity.setResult(Activity.RESULT_OK);
                break;

            case FAILED:
                // Both labels are hidden first, so at most one shows. The message is matched
                // against two fixed marker texts, and anything else becomes a toast.
                areaCodeErrorTV.setVisibility(View.GONE);
                areaPhoneErrorTV.setVisibility(View.GONE);
                if (resource.message.contains("验证码")) {
                    areaCodeErrorTV.setVisibility(View.VISIBLE);
                } else if (resource.message.contains("手机号")) {
                    areaPhoneErrorTV.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                // no-ops
                break;
        }
    }

    //接口获取用户信息
    private void onUserInfoResult(Resource<UserInfo> resource) {
        switch (resource.status) {
            case SUCCESS:
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                UserInfo userInfo = resource.data;
                //mmkv存储userinfo
                MMKV.defaultMMKV().encode("user_info", userInfo);
                activity.setResult(Activity.RESULT_OK);

                // Ends the flow; dismiss removes all three observers.
                dismiss();

                break;

            case FAILED:
                Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show();
                break;

            default:
                // no-ops
                break;

        }
    }

    ///////////////////
    // Event Handler
    ///////////////////
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        if (hasFocus) {
            clearPhoneIV.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearPhoneIV.setVisibility(View.GONE);
        }
    }

    private void onVerifyCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearVerifyCodeIV.setVisibility(code.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearVerifyCodeIV.setVisibility(View.GONE);
        }
    }

    /**
     * "+" is prefixed to the label, so "86" becomes "+86". That value is what requestVerifyCode and
     * register receive as the area code. The label is shown whatever the current mode is.
     */
    public void setAreaCode(String label) {
        phoneLabel = "+" + label;
        areaCodeTV.setVisibility(View.VISIBLE);
        areaCodeTV.setText(phoneLabel);
    }

    protected void bindListeners() {
        areaCodeTV.setOnClickListener(this);
        wayTV.setOnClickListener(this);
        clearPhoneIV.setOnClickListener(this);
        clearVerifyCodeIV.setOnClickListener(this);
        getCodeTV.setOnClickListener(this);
        loginWayPwdButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        privacyPolicyTV.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        verifyCodeEdit.setOnFocusChangeListener((v, hasFocus) -> onVerifyCodeFocusChanged(v
                , hasFocus));

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removed here because the activity owns these observers and outlives this dialog.
        codeViewModel.getVerifyCode().removeObserver(codeObserver);
        loginViewModel.getSmsLoginInfo().removeObserver(loginObserver);
        userViewModel.getUserInfo().removeObserver(userObserver);
        EventBus.getDefault().post("RESET_UI");
    }

    protected void findViews() {
        areaCodeTV = findViewById(R.id.areaCodeTV);
        phoneEdit = findViewById(R.id.phoneET);
        clearPhoneIV = findViewById(R.id.clearPhoneIV);
        verifyCodeEdit = findViewById(R.id.verifyCodeET);
        clearVerifyCodeIV = findViewById(R.id.clearVerifyCodeIV);
        getCodeTV = findViewById(R.id.getCodeTV);
        promptTV = findViewById(R.id.promptShow);
        loginButton = findViewById(R.id.loginBtn);
        loginWayPwdButton = findViewById(R.id.loginWayPwdBtn);
        wayTV = findViewById(R.id.wayTV);
        backButton = findViewById(R.id.back_tv);
        areaCodeErrorTV = findViewById(R.id.areaCodeError);
        areaPhoneErrorTV = findViewById(R.id.areaPhoneError);
        logoEmailTV = findViewById(R.id.logoIsEmail);
        privacyPolicyTV = findViewById(R.id.privacyPolicyTV);
        privacyPolicyCB = findViewById(R.id.checkPrivacyPolicyCB);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wayTV) {
            // clearInputs runs before the flag flips, so both fields are emptied before the
            // filters and input type change.
            clearInputs();
            phoneMode = !phoneMode;
            logoEmailTV.setText(phoneMode ? activity.getString(R.string.mars_login_note_tv) : activity.getString(R.string.mars_login_email_tv));
            phoneEdit.setText("");
            if (phoneMode) {
                showPhoneMode();
            } else {
                showEmailMode();
            }
        } else if (v.getId() == R.id.areaCodeTV) {
            // Opens the area-code picker as a fragment dialog and passes this dialog to it.
            AreaCodeDialog codeDialog = new AreaCodeDialog(this);
            codeDialog.show(activity.getSupportFragmentManager(), "areaCodeFrm");
        } else if (v.getId() == R.id.clearPhoneIV) {
            phoneEdit.setText("");
        } else if (v.getId() == R.id.getCodeTV) {
            if (TextUtils.isEmpty(phone)) {
                return;
            }

            // Disabled at once, so a second tap cannot send another request before the inherited
            // countdown takes over.
            getCodeTV.setEnabled(false);
            startCountDown();
            // request the verification code
            codeViewModel.requestVerifyCode(phone, phoneLabel);
        } else if (v.getId() == R.id.clearVerifyCodeIV) {
            verifyCodeEdit.setText("");//清空已填验证码
        } else if (v.getId() == R.id.loginBtn) {
            // Login is refused with a toast until the privacy-policy box is checked.
            if (!privacyPolicyCB.isChecked()) {
                Toast.makeText(v.getContext(), R.string.agree_privacy_tv, Toast.LENGTH_SHORT).show();
                return;
            }
            loginViewModel.register(phone, code, verifyToken, phoneLabel);
        } else if (v.getId() == R.id.loginWayPwdBtn) {
            // The password dialog is shown before this one is dismissed, so for a moment both
            // observe the shared user info.
            new PasswordLoginDialog(activity).show();
            dismiss();
        } else if (v.getId() == R.id.privacyPolicyTV) {
            this.activity.startActivity(
                    new Intent(this.activity, WebViewAty.class)
                            .putExtra("resId", R.string.user_agreement_and_privacy_policy)
                            .putExtra(
                                    "url", "https://auth.app.example/policy/privacy.html"));
        } else if (v.getId() == R.id.back_tv) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Hides the navigation bar and attaches ImmersiveUiListener to visibility changes. Then
        // come bottom gravity, a full-size layout, a bottom animation, and no cancel on outside
        // touch.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveUiListener(this
                , window));

        window.setWindowAnimations(R.style.BottomDialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(false);
    }
}
