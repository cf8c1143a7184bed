/*
 * Shows whether a payment succeeded, using the boolean "payStatus" extra, and returns that value
 * to the caller under "paySuccess" when it closes. After each resume, a handler message closes the
 * page automatically three seconds later. A tap on back or OK cancels pending messages and closes
 * at once.
 */
package com.dranono.mars.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.R;

import app.media.ActivityHelper;

public class PayResultAty extends FragmentActivity implements View.OnClickListener {

    /**
     * Stays false unless the extra says otherwise. It is sent back in onBackPressed.
     */
    private boolean paySuccess;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResultAty.this.onBackPressed();
        }
    };

    // widget
    private AppCompatImageView backImg;
    private AppCompatImageView statusImg;
    private AppCompatTextView statusTv;
    private AppCompatTextView promptTv;
    private AppCompatButton okBtn;

    private void initViews() {
        // widget
        backImg = findViewById(R.id.backImg);
        statusImg = findViewById(R.id.payStatusImg);
        statusTv = findViewById(R.id.payStatusTV);
        promptTv = findViewById(R.id.payPrompt);
        okBtn = findViewById(R.id.okBtn);
    }

    private void bindListeners() {
        backImg.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    private void showPayFailed() {
        statusImg.setImageResource(R.mipmap.ic_pay_failed);
        statusTv.setText(R.string.pay_failed);
        promptTv.setText(R.string.prompt_pay_failed);
    }

    private void showPaySuccess() {
        statusImg.setImageResource(R.mipmap.ic_pay_success);
        statusTv.setText(R.string.pay_success);
        promptTv.setText(R.string.prompt_pay_success);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("paySuccess", paySuccess);
        setResult(Activity.RESULT_OK, intent);
        // The result is set before super closes the activity, so the caller receives it.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clears the scheduled auto-close so that onBackPressed does not run a second time.
        handler.removeCallbacksAndMessages(null);
        if (v.getId() == R.id.backImg) {
            onBackPressed();
        } else if (v.getId() == R.id.okBtn) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 此处设置刘海屏FLAG
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);
        // 状态栏背景色
        ActivityHelper.setStatusBarColor(this, R.color.white);
        ActivityHelper.setStatusBarStyle(this, R.color.white, true);
        setContentView(R.layout.pay_result_activity);
        // 初始化
        initViews();
        // 绑定事件
        bindListeners();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // With no extras, the page closes at once and returns paySuccess as false.
            onBackPressed();
            return;
        }

        // 该参数可作为结果传递参数
        paySuccess = extras.getBoolean("payStatus");
        if (paySuccess) {
            showPaySuccess();
        } else {
            showPayFailed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scheduled on each resume. Only a click clears pending messages.
        handler.sendEmptyMessageDelayed(0, 3000);
    }
}
