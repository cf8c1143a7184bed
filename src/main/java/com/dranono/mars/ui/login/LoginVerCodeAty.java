/*
 * Runs the verification-code login screen, which switches between phone and email accounts. Text
 * watchers keep a trimmed account and code, and updateButtons uses them to enable login and code
 * requests. The countdown inherited from AbsCountDownActivity, through isCounting and its tick and
 * finish hooks, keeps the code button disabled while running. A code request returns a token that
 * the later register call must carry. A successful login stores the JWT, then loads and stores the
 * profile, and closes with RESULT_OK. The password screen is opened with request code 256, and its
 * RESULT_OK is passed on the same way.
 */
package com.dranono.mars.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.LoginInfo;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.VerifyCode;
import com.dranono.mars.ui.common.AbsCountDownActivity;
import com.dranono.mars.ui.common.AreaCodeDialog;
import com.dranono.mars.ui.common.WebViewAty;
import com.tencent.mmkv.MMKV;

import app.media.ActivityHelper;
import app.network.Resource;
import app.viewmodel2.LoginViewModel;
import app.viewmodel2.UserViewModel;
import app.viewmodel2.VerifyCodeViewModel;

public class LoginVerCodeAty extends AbsCountDownActivity implements View.OnClickListener {
    private AppCompatTextView areaCodeView;
    private AppCompatEditText phoneEdit;
    private AppCompatImageView clearPhoneButton;
    private AppCompatEditText verifyCodeEdit;
    private AppCompatImageView clearVerifyCodeButton;
    private AppCompatTextView getCodeButton;
    private AppCompatTextView promptView;
    private AppCompatButton loginButton;
    private AppCompatButton loginWayPwdButton;
    private AppCompatTextView wayToggleView;
    private AppCompatTextView privacyPolicyView;
    private AppCompatImageView backButton;
    private AppCompatTextView areaCodeErrorView;
    private AppCompatTextView areaPhoneErrorView;
    private AppCompatTextView noteView;

    private VerifyCodeViewModel verifyCodeViewModel;
    private LoginViewModel loginViewModel;
    private UserViewModel userViewModel;

    /**
     * Holds either a phone number or an email address, depending on isPhoneMode.
     */
    private String account = "";
    private String verifyCode = "";
    /**
     * Stays null until a code request succeeds; it is then sent with the login request.
     */
    private String verifyToken;
    private boolean isPhoneMode = true;

    private String phoneWayLabel;
    private String emailWayLabel;
    /**
     * Starts as the label_phone string from loadLabels and becomes "+" plus the picked code after
     * setAreaCode.
     */
    private String areaCode;
    private InputFilter[] emailInputFilters;
    private InputFilter[] phoneInputFilters;


    private void clearInputs() {
        clearPhoneButton.setVisibility(View.GONE);
        clearVerifyCodeButton.setVisibility(View.GONE);
        phoneEdit.setText("");
        verifyCodeEdit.setText("");
    }

    private void updateButtons() {
        if (isPhoneMode) {
            loginButton.setEnabled(account.length() >= 6 && verifyCode.length() >= 4);
            getCodeButton.setEnabled(account.length() >= 6 && !isCounting);
        } else {
            loginButton.setEnabled(account.contains("@") && account.length() >= 6 && verifyCode.length() >= 4);
            getCodeButton.setEnabled(account.contains("@") && account.length() >= 6 && !isCounting);
        }
    }

    /**
     * Must run before the first mode switch, because showPhoneMode and showEmailMode read these
     * labels and filters.
     */
    private void loadLabels() {
        phoneWayLabel = getString(R.string.way_phone);
        areaCode = getString(R.string.label_phone);
        emailWayLabel = getString(R.string.way_email);
        String emailLabel = getString(R.string.label_email);

        // Limits the account field to 11 characters in phone mode and 32 in email mode.
        phoneInputFilters = new InputFilter[]{new InputFilter.LengthFilter(11)};
        emailInputFilters = new InputFilter[]{new InputFilter.LengthFilter(32)};
    }

    private void bindViewModels() {
        verifyCodeViewModel = new ViewModelProvider(this).get(VerifyCodeViewModel.class);
        verifyCodeViewModel.getVerifyCode().observe(this, this::onVerifyCodeResult);

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getSmsLoginInfo().observe(this, this::onLoginResult);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUserInfo().observe(this, this::onUserInfoResult);
    }

    private void onVerifyCodeResult(Resource<VerifyCode> code) {
        switch (code.status) {
            case SUCCESS:
                // The token is replaced on every successful request, so login uses the token from
                // the latest code.
                verifyToken = code.data.getToken();
                // The toast wording depends on the mode at the time the reply arrives.
                Toast.makeText(LoginVerCodeAty.this, (isPhoneMode ? R.string.prompt_verify_code_phone : R.string.prompt_verify_code_email), Toast.LENGTH_SHORT).show();
                break;
            case FAILED:
                Toast.makeText(LoginVerCodeAty.this, code.message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    private void onLoginResult(Resource<LoginInfo> info) {
        switch (info.status) {
            case SUCCESS:
                if (info.data != null) {
                    String jwtToken = info.data.getJwtToken();
                    // 将token存到本地
                    MMKV.defaultMMKV().encode("jwt_token", jwtToken);
                    // 查询用户信息
                    userViewModel.loadUserInfo(account);
                }
                break;
            case FAILED:
                areaCodeErrorView.setVisibility(View.GONE);
                areaPhoneErrorView.setVisibility(View.GONE);
                // A message containing the verification-code keyword shows the code error label;
                // the phone keyword shows the phone label; anything else becomes a toast.
                if (info.message.contains("验证码")) {
                    areaCodeErrorView.setVisibility(View.VISIBLE);
                } else if (info.message.contains("手机号")) {
                    areaPhoneErrorView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(LoginVerCodeAty.this, info.message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void onUserInfoResult(Resource<UserInfo> userInfo) {
        switch (userInfo.status) {
            case SUCCESS:
                UserInfo info = userInfo.data;
                MMKV.defaultMMKV().encode("user_info", info);

                // Closes with RESULT_OK only after the profile is stored.
                setResult(RESULT_OK);
                onBackPressed();
                break;
            case FAILED:
                Toast.makeText(LoginVerCodeAty.this, userInfo.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearPhoneButton.setVisibility(account.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearPhoneButton.setVisibility(View.GONE);
        }
    }

    private void onCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearVerifyCodeButton.setVisibility(verifyCode.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearVerifyCodeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The area code view is hidden and made non-clickable, so the area picker cannot be opened in
     * email mode.
     */
    private void showEmailMode() {
        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        phoneEdit.setFilters(emailInputFilters);
        phoneEdit.setHint(R.string.hint_input_email);
        areaCodeView.setVisibility(View.GONE);
        promptView.setText(R.string.prompt_login_sign_up_email);
        wayToggleView.setText(phoneWayLabel);
        areaCodeView.setClickable(false);
    }

    private void showPhoneMode() {
        // Reverts the field to phone input with the 11-character limit and shows the current
        // areaCode again.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFilters(phoneInputFilters);
        phoneEdit.setHint(R.string.hint_input_phone);
        areaCodeView.setVisibility(View.VISIBLE);
        areaCodeView.setText(areaCode);
        promptView.setText(R.string.prompt_login_sign_up_phone);
        wayToggleView.setText(emailWayLabel);
        areaCodeView.setClickable(true);
    }

    @Override
    protected void initViews() {
        areaCodeView = findViewById(R.id.areaCodeTV);
        phoneEdit = findViewById(R.id.phoneET);
        clearPhoneButton = findViewById(R.id.clearPhoneIV);
        verifyCodeEdit = findViewById(R.id.verifyCodeET);
        clearVerifyCodeButton =  findViewById(R.id.clearVerifyCodeIV);
        getCodeButton = findViewById(R.id.getCodeTV);
        promptView =  findViewById(R.id.promptShow);
        loginButton = findViewById(R.id.loginBtn);
        loginWayPwdButton = findViewById(R.id.loginWayPwdBtn);
        wayToggleView = findViewById(R.id.wayTV);
        privacyPolicyView = findViewById(R.id.privacyPolicyTV);
        backButton = findViewById(R.id.back_tv);
        areaCodeErrorView = findViewById(R.id.areaCodeError);
        areaPhoneErrorView = findViewById(R.id.areaPhoneError);
        noteView = findViewById(R.id.logoIsEmail);
    }

    @Override
    protected void initListeners() {
        areaCodeView.setOnClickListener(this);
        wayToggleView.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearVerifyCodeButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginWayPwdButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        verifyCodeEdit.setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChanged(v, hasFocus));
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                account = s.toString().trim();
                clearPhoneButton.setVisibility(account.length() > 0 ? View.VISIBLE : View.GONE);
                updateButtons();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString().trim();
                clearVerifyCodeButton.setVisibility(verifyCode.length() > 0 ? View.VISIBLE : View.GONE);
                updateButtons();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void onCountDownFinish() {
        // Puts back the normal label, then recomputes enablement so the code button can be used
        // again if the account is still valid.
        getCodeButton.setText(R.string.get_verify_code);
        updateButtons();
    }

    @Override
    protected void onCountDownTick(String countDown) {
        getCodeButton.setText(countDown);
    }

    @SuppressLint("SetTextI18n")
    public void setAreaCode(String selectedCode) {
        // Adds a "+" to the picked code, so "86" shows as "+86", and makes the view visible.
        areaCode = "+" + selectedCode;
        areaCodeView.setVisibility(View.VISIBLE);
        areaCodeView.setText(areaCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 256 is the request code used to launch LoginPwdActivity. Only its RESULT_OK closes this
        // screen too; RESULT_CANCELED leaves it open.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wayTV) {
            // The inputs are cleared before the flip, so the watchers recompute the buttons
            // against empty text.
            clearInputs();
            isPhoneMode = !isPhoneMode;
            noteView.setText(getString((isPhoneMode ? R.string.mars_login_note_tv : R.string.mars_login_email_tv)));
            phoneEdit.setText("");
            if (isPhoneMode) {
                showPhoneMode();
            } else {
                showEmailMode();
            }
        } else if (v.getId() == R.id.areaCodeTV) {
            AreaCodeDialog dialog = new AreaCodeDialog();
            dialog.show(getSupportFragmentManager(), "areaCodeFrm");
        } else if (v.getId() == R.id.clearPhoneIV) {
            phoneEdit.setText("");
        } else if (v.getId() == R.id.getCodeTV) {
            // The button is disabled and the countdown started before the request goes out, so
            // repeated taps cannot send duplicate requests while it runs.
            getCodeButton.setEnabled(false);
            startCountDown();
            // areaCode is passed in both phone and email mode.
            verifyCodeViewModel.requestVerifyCode(account, areaCode);
        } else if (v.getId() == R.id.clearVerifyCodeIV) {
            verifyCodeEdit.setText("");
        } else if (v.getId() == R.id.loginBtn) {
            // Sends the token from the last successful code request, which is null if none was
            // requested.
            loginViewModel.register(account, verifyCode, verifyToken, areaCode);
        } else if (v.getId() == R.id.loginWayPwdBtn) {
            Intent intent = new Intent(LoginVerCodeAty.this, LoginPwdActivity.class);
            startActivityForResult(intent, 256);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            // Clears the fields after launching, so they are empty if the user comes back.
            clearInputs();
        } else if (v.getId() == R.id.privacyPolicyTV) {
            startActivity(new Intent(LoginVerCodeAty.this, WebViewAty.class).putExtra("resId", R.string.user_agreement_and_privacy_policy).putExtra("url", "https://auth.example/policy/privacy.html"));
        } else if (v.getId() == R.id.back_tv) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same full-size translucent window setup as the password screen, done before the layout
        // is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ActivityHelper.setLightStatusBar(this);


        setContentView(R.layout.login_verification_code_layout);

        bindViewModels();
        // Runs after the observers are set, so the labels and filters are ready before any click
        // can switch modes.
        loadLabels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides both error labels on every resume, so an old error is gone after coming back from
        // another screen.
        areaCodeErrorView.setVisibility(View.GONE);
        areaPhoneErrorView.setVisibility(View.GONE);
    }
}
