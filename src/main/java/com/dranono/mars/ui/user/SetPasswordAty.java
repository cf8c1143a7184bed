/*
 * Runs a screen that sets a new login password or payment password, confirmed by a verification
 * code. onCreate reads the page type from the intent, registers both ViewModel observers, switches
 * the layout to the matching password input and loads the cached user from MMKV under "user_info".
 * Text watchers copy each input into a field and re-run saveBtnResolver, so the save button is
 * enabled only while the inputs meet the rules for the current mode. Requesting a code starts the
 * inherited countdown and stores the returned token. That token is later sent with the passwords
 * and code when saving.
 */
package com.dranono.mars.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.VerifyCode;
import com.dranono.mars.ui.common.AbsCountDownActivity;
import com.dranono.mars.widget.PasswordInputView;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.viewmodel2.FormViewModel;
import app.viewmodel2.VerifyCodeViewModel;

/**
 * 设置密码页面
 */
public class SetPasswordAty extends AbsCountDownActivity implements View.OnClickListener {

    private AppCompatImageView backIcon;
    private AppCompatTextView titleTextView;
    private AppCompatTextView promptTextView;
    private AppCompatTextView accountTextView;
    private AppCompatEditText passwordEditText;
    private PasswordInputView paymentPasswordView;
    private AppCompatImageView clearPasswordIcon;

    private AppCompatEditText verifyCodeEditText;
    private AppCompatImageView clearVerifyCodeIcon;
    private AppCompatTextView getCodeTextView;

    private AppCompatButton saveButton;

    /**
     * Trimmed copies of the inputs, kept current by the text watchers. They start empty rather
     * than null so saveBtnResolver can read their lengths before anything is typed. The password
     * field for the mode not shown stays empty and is still passed to submitForm.
     */
    private String loginPassword = "";
    private String paymentPassword = "";
    private String verifyCode = "";
    /**
     * 4097：修改登录密码
     * 其它：修改交易密码
     */
    private int pageType;

    /**
     * Filled in loadUserInfo; the code request and the save request both identify the account by
     * username, and the code request also takes the area code from userInfo.
     */
    private UserInfo userInfo;
    private String username;
    /**
     * Token from the latest successful code request, set in onSendCodeResult; it is null until
     * such a request succeeds, and submitForm receives it as it stands.
     */
    private String verifyToken;

    private VerifyCodeViewModel verifyCodeViewModel;
    private FormViewModel passwordViewModel;

    /**
     * 根据页面类型判断修改哪个密码，更新页面显示
     * 4097：修改登录密码； 其它：修改交易密码
     */
    private void updateTitleByType() {
        // Any other value takes the payment-password branch, including the 0 that getInt returns
        // when "type" is absent.
        if (pageType == 4097) {
            titleTextView.setText(R.string.set_modify_login_pwd);
            promptTextView.setText(R.string.prompt_set_new_login_password);
            passwordEditText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden input's space in the layout.
            paymentPasswordView.setVisibility(View.INVISIBLE);
        } else {
            titleTextView.setText(R.string.reset_payment_pwd);
            promptTextView.setText(R.string.prompt_set_new_payment_password);
            passwordEditText.setVisibility(View.INVISIBLE);
            paymentPasswordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        backIcon = findViewById(R.id.backIV);
        titleTextView = findViewById(R.id.titleTV);
        promptTextView = findViewById(R.id.promptTV);
        accountTextView = findViewById(R.id.accountTV);
        AppCompatTextView passwordLabel = findViewById(R.id.passwordLabel);
        passwordEditText = findViewById(R.id.passwordET);
        paymentPasswordView = findViewById(R.id.paymentPwdView);
        clearPasswordIcon = findViewById(R.id.clearPasswordIV);

        AppCompatTextView verifyCodeLabel = findViewById(R.id.verifyCodeLabel);
        verifyCodeEditText = findViewById(R.id.verifyCodeET);
        clearVerifyCodeIcon = findViewById(R.id.clearVerifyCodeIV);
        getCodeTextView = findViewById(R.id.getCodeTV);

        saveButton = findViewById(R.id.saveBtn);
    }

    /**
     * In login mode the code needs at least 4 characters and the password 8 to 20, so "abc12345"
     * (8) passes and a 21-character password fails. In payment mode the password must be exactly 6
     * characters. All lengths are of trimmed text.
     */
    private boolean saveBtnResolver() {
        if (pageType == 4097) {
            return verifyCode.length() >= 4 && loginPassword.length() > 7 && loginPassword.length() < 21;
        } else {
            return verifyCode.length() >= 4 && paymentPassword.length() == 6;
        }
    }

    /**
     * 点击保存按钮之后，对API响应执行相应的处理
     */
    private void onSavePasswordResult(Resource resource) {
        // Any status other than SUCCESS or FAILED falls through the switch with no action.
        switch (resource.status) {
            case SUCCESS:
                // 弹出保存成功提示，返回上一页
                Toast.makeText(SetPasswordAty.this, R.string.save_new_pwd, Toast.LENGTH_SHORT).show();
                // 如果修改的是交易密码，更新本地缓存
                if (pageType == 4098) {
                    // Only 4098 updates the cached user: it gets the marker "had" and is written
                    // back under the same "user_info" key that loadUserInfo reads. Other non-4097
                    // types show the payment input but skip this step.
                    userInfo.setTractionPassword("had");
                    MMKV.defaultMMKV().encode("user_info", userInfo);
                    // Set before onBackPressed so the caller receives RESULT_OK when this page
                    // closes.
                    setResult(RESULT_OK);
                }
                onBackPressed();
                break;
            case FAILED:
                // The server's message is shown as it stands and the page stays open, so the user
                // can correct the input and save again.
                Toast.makeText(SetPasswordAty.this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 监听登陆密码输入框和交易密码输入框输入的内容，并保存起来，以便于进行提交操作
     */
    @Override
    protected void initListeners() {
        backIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);
        getCodeTextView.setOnClickListener(this);
        clearVerifyCodeIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Focus changes only toggle the clear icon; the watcher below also shows it whenever the
        // field has text, whatever the focus.
        passwordEditText.setOnFocusChangeListener((v, hasFocus) -> {
            toggleClearPasswordIcon(v, hasFocus);
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces around the password count neither toward the 8-to-20 limit
                // nor in what is submitted.
                loginPassword = s.toString().trim();
                if (loginPassword.length() > 0) {
                    clearPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordIcon.setVisibility(View.GONE);
                }
                // Each of the three watchers re-checks the whole rule, so editing any field can
                // enable or disable save.
                saveButton.setEnabled(saveBtnResolver());
            }
        });

        paymentPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                paymentPassword = s.toString().trim();
                saveButton.setEnabled(saveBtnResolver());
            }
        });

        verifyCodeEditText.setOnFocusChangeListener((v, hasFocus) -> {
            toggleClearVerifyCodeIcon(v, hasFocus);
        });
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString().trim();
                if (verifyCode.length() > 0) {
                    clearVerifyCodeIcon.setVisibility(View.VISIBLE);
                } else {
                    clearVerifyCodeIcon.setVisibility(View.GONE);
                }
                saveButton.setEnabled(saveBtnResolver());
            }
        });
    }

    @Override
    protected void onCountDownFinish() {
        // Re-enables the code link that onClick disabled; until the countdown ends, no new code
        // can be requested, even if the last request failed.
        getCodeTextView.setText(R.string.get_verify_code);
        getCodeTextView.setEnabled(true);
    }

    @Override
    protected void onCountDownTick(String msg) {
        getCodeTextView.setText(msg);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle.isClickAllowed rejects are dropped before any branch runs, so
        // quick repeated taps do not send extra code or save requests.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.backIV) {
            onBackPressed();
        } else if (view.getId() == R.id.clearVerifyCodeIV) {
            verifyCodeEditText.setText("");
        } else if (view.getId() == R.id.getCodeTV) {
            // Disabled before the countdown starts so a second tap cannot start another countdown
            // or request.
            getCodeTextView.setEnabled(false);
            startCountDown();
            verifyCodeViewModel.requestVerifyCode(username, userInfo.getAreaCode());
        } else if (view.getId() == R.id.clearPasswordIV) {
            passwordEditText.setText("");
        } else if (view.getId() == R.id.saveBtn) {
            // Both password fields go out together with pageType; the result comes back through
            // the observer registered in observeViewModels.
            passwordViewModel.submitForm(username, loginPassword, paymentPassword, verifyToken, verifyCode, pageType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras the page closes before setContentView, so on this path no views,
        // observers or user data are set up.
        if (extras == null) {
            onBackPressed();
            return;
        }

        pageType = extras.getInt("type");

        ActivityHelper.setLightStatusBar(this);
        setContentView(R.layout.set_password_activity);

        observeViewModels();
        updateTitleByType();
        loadUserInfo();
    }

    /**
     * 注册ViewModel回调方法，监听API调用的响应
     */
    private void observeViewModels() {
        // Both ViewModels are scoped to this activity, and observing with this as owner ties each
        // callback to the activity's lifecycle.
        verifyCodeViewModel = new ViewModelProvider(this).get(VerifyCodeViewModel.class);
        verifyCodeViewModel.getVerifyCode().observe(this, r -> {
            onSendCodeResult(r);
        });

        passwordViewModel = new ViewModelProvider(this).get(FormViewModel.class);
        passwordViewModel.getSubmitResult().observe(this, r -> {
            onSavePasswordResult(r);
        });
    }

    private void onSendCodeResult(Resource<VerifyCode> resource) {
        switch (resource.status) {
            case SUCCESS:
                VerifyCode code = resource.data;
                verifyToken = code.getToken();
                Toast.makeText(this, username.contains("@") ? R.string.prompt_verify_code_email : R.string.prompt_verify_code_phone, Toast.LENGTH_SHORT).show();
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * 点击、关闭输入框时，切换 LoginPassword 输入框 Clear Icon的显示
     */
    private void toggleClearPasswordIcon(View view, boolean hasFocus) {
        // On gaining focus the icon appears only if the field has text; losing focus always hides
        // it.
        if (hasFocus) {
            clearPasswordIcon.setVisibility(loginPassword.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearPasswordIcon.setVisibility(View.GONE);
        }
    }

    private void toggleClearVerifyCodeIcon(View view, boolean hasFocus) {
        if (hasFocus) {
            clearVerifyCodeIcon.setVisibility(verifyCode.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearVerifyCodeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 从本地缓存获取用户信息
     */
    private void loadUserInfo() {
        // Reads the entry that onSavePasswordResult writes back in payment mode.
        userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        username = userInfo.getUsername();
        // 显示帐号
        accountTextView.setText(username);
    }
}
