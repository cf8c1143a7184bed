/*
 * Shows the account and security screen. Its login and payment password rows both open
 * SetPasswordAty, passing type 4097 from the login row and 4098 from the payment row, and the back
 * icon closes the screen.
 */
package com.dranono.mars.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.ui.common.BaseActivity;

import app.media.ActivityHelper;
import app.media.ClickThrottle;

/**
 * 修改登录密码和支付密码界面
 */
public class SecurityActivity extends BaseActivity implements View.OnClickListener {
    private AppCompatImageView backIcon;
    private AppCompatTextView titleText, loginPwdText, payPwdText;

    @Override
    protected void initViews() {
        backIcon = findViewById(R.id.backIV);
        titleText = findViewById(R.id.titleTV);
        loginPwdText = findViewById(R.id.setLoginPwdTV);
        payPwdText = findViewById(R.id.setPayPwdTV);
    }

    @Override
    protected void initListeners() {
        backIcon.setOnClickListener(this);
        loginPwdText.setOnClickListener(this);
        payPwdText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The throttle check precedes every branch, so the back icon is throttled as well.
        if(!ClickThrottle.isClickAllowed()) return;
        if (v.getId() == R.id.backIV) {
            onBackPressed();
        } else if (v.getId() == R.id.setLoginPwdTV) {
            startActivity(new Intent(this, SetPasswordAty.class).putExtra("type",4097));
        } else if (v.getId() == R.id.setPayPwdTV) {
            startActivity(new Intent(this, SetPasswordAty.class).putExtra("type",4098));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setLightStatusBar(this);
        setContentView(R.layout.security_activity);
        // titleText is used right after setContentView, so initViews must already have bound it at
        // this point.
        titleText.setText(R.string.account_and_security);
    }
}
