/*
 * Runs the password login screen. Two text watchers keep trimmed copies of the username and
 * password and enable the login button only when both are long enough. Tapping login sends the
 * credentials to LoginViewModel; a successful result stores the JWT and asks UserViewModel for the
 * user's profile. When that profile arrives, it is stored and the screen closes with RESULT_OK, so
 * the token step must succeed before the profile step can run. A failure shows one of two inline
 * error labels, chosen by the message text, or a toast.
 */
package com.dranono.mars.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.dranono.mars.ui.common.BaseActivity;
import com.tencent.mmkv.MMKV;

import app.media.ActivityHelper;
import app.network.Resource;
import app.viewmodel2.LoginViewModel;
import app.viewmodel2.UserViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPwdActivity extends BaseActivity implements View.OnClickListener {

    private AppCompatEditText usernameEdit;
    private AppCompatImageView clearUsernameButton;
    private AppCompatEditText passwordEdit;
    private AppCompatImageView visibilityToggle;
    private AppCompatButton loginButton;
    private AppCompatButton loginWayVerifyButton;
    private AppCompatImageView backButton;
    private AppCompatTextView areaCodeErrorView;
    private AppCompatTextView areaPhoneErrorView;


    private UserViewModel userViewModel;
    private LoginViewModel loginViewModel;

    /**
     * Trimmed mirrors of the two fields, updated by the text watchers and read by
     * updateLoginButton and the login click.
     */
    private String username = "";
    private String password = "";
    private boolean passwordVisible;

    private void updateLoginButton() {
        // Requires at least 4 username characters and at least 6 password characters. For example,
        // "abcd" with "12345" stays disabled, and "abcd" with "123456" enables the button.
        loginButton.setEnabled(username.length() >= 4 && password.length() > 5);
    }

    private void bindViewModels() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getPasswordLoginInfo().observe(this, this::onLoginResult);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUserInfo().observe(this, this::onUserInfoResult);
    }

    /**
     * SUCCESS chains into the profile request, whose answer arrives in onUserInfoResult; other
     * statuses, such as loading, fall through to default and change nothing.
     */
    private void onLoginResult(Resource<LoginInfo> info) {
        switch (info.status) {
            case SUCCESS:
                if (info.data != null) {
                    String jwtToken = info.data.getJwtToken();
                    // 将token存到本地
                    MMKV.defaultMMKV().encode("jwt_token", jwtToken);
                    // 查询用户信息
                    userViewModel.loadUserInfo(username);
                }
                break;
            case FAILED:
                // Both labels are hidden first, so only the error matching the latest failure
                // stays visible.
                areaCodeErrorView.setVisibility(View.GONE);
                areaPhoneErrorView.setVisibility(View.GONE);
                // The error label is chosen by matching a substring of the server message, so
                // changing that wording changes which label or toast appears.
                if (info.message.contains("账号密码错误")) {
                    areaCodeErrorView.setVisibility(View.VISIBLE);
                } else if (info.message.contains("手机号")) {
                    areaPhoneErrorView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(LoginPwdActivity.this, info.message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The screen closes only after the profile is stored, so the caller that sees RESULT_OK can
     * read both "jwt_token" and "user_info". Statuses other than SUCCESS and FAILED are ignored.
     */
    private void onUserInfoResult(Resource<UserInfo> userInfo) {
        switch (userInfo.status) {
            case SUCCESS:
                UserInfo info = userInfo.data;
                MMKV.defaultMMKV().encode("user_info", info);

                setResult(RESULT_OK);
                onBackPressed();
                break;
            case FAILED:
                Toast.makeText(LoginPwdActivity.this, userInfo.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The clear icon appears only while the field has focus and holds text.
     */
    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            clearUsernameButton.setVisibility(username.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            clearUsernameButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        AppCompatTextView usernameLabel = findViewById(R.id.usernameLabel);
        usernameEdit = findViewById(R.id.usernameET);
        clearUsernameButton = findViewById(R.id.clearUsernameIV);

        AppCompatTextView passwordLabel = findViewById(R.id.passwordLabel);
        passwordEdit = findViewById(R.id.passwordET);
        visibilityToggle = findViewById(R.id.visibilityPwdIV);

        loginButton = findViewById(R.id.loginPwdBtn);
        loginWayVerifyButton = findViewById(R.id.loginWayVerifyBtn);
        backButton = findViewById(R.id.back_tv);

        areaCodeErrorView = findViewById(R.id.areaCodeError);
        areaPhoneErrorView = findViewById(R.id.areaPhoneError);
    }

    @Override
    protected void initListeners() {
        clearUsernameButton.setOnClickListener(this);
        visibilityToggle.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        loginWayVerifyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        usernameEdit.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged(v, hasFocus));
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means leading or trailing spaces do not count toward the 4-character
                // minimum.
                username = s.toString().trim();
                clearUsernameButton.setVisibility(username.length() > 0 ? View.VISIBLE : View.GONE);
                updateLoginButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drop any Chinese character that shows up in the username
                for (char c : s.toString().toCharArray()) {
                    String character = String.valueOf(c);
                    // This range covers CJK unified ideographs, and each character is tested one
                    // at a time.
                    Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
                    Matcher matcher = pattern.matcher(character);

                    if (matcher.matches()) {
                        // setText re-enters this watcher, so each pass removes one more ideograph
                        // until no match remains.
                        usernameEdit.setText(usernameEdit.getText().toString().replace(character, ""));
                        // setText puts the cursor back at the start, so it is moved to the end of
                        // the cleaned text.
                        usernameEdit.setSelection(usernameEdit.getText().toString().length());
                        // Stops after the first match because the setText above has already re-run
                        // this watcher on the new text.
                        break;
                    }
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password is also trimmed, so surrounding spaces are not sent and do not
                // count toward the 6-character minimum.
                password = s.toString().trim();
                updateLoginButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clearUsernameIV) {
            usernameEdit.setText("");
        } else if (v.getId() == R.id.visibilityPwdIV) {
            // HideReturnsTransformationMethod shows the password as plain text;
            // PasswordTransformationMethod masks it again.
            passwordVisible = !passwordVisible;
            passwordEdit.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            visibilityToggle.setImageResource(passwordVisible ? R.mipmap.ic_hide_pwd :R.mipmap.ic_show_pwd);
        } else if (v.getId() == R.id.loginPwdBtn) {
            loginViewModel.login(username, password);
        } else if (v.getId() == R.id.loginWayVerifyBtn) {
            // RESULT_CANCELED tells the calling screen to stay open, while the plain back button
            // leaves the result unset.
            setResult(RESULT_CANCELED);
            onBackPressed();
        } else if (v.getId() == R.id.back_tv) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full size and makes the status bar translucent before any
        // content is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ActivityHelper.setLightStatusBar(this);


        setContentView(R.layout.login_password_layout);
        // The observers are registered after setContentView, with this activity as the lifecycle
        // owner.
        bindViewModels();

    }
}
