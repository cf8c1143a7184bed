package com.dranono.mars.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.ApplyTestEntity;
import com.dranono.mars.ui.common.BaseActivity;
import com.dranono.mars.ui.common.WebViewAty;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.media.LanguageUtils;
import app.viewmodel2.TestViewModel;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private AppCompatImageView backIcon;        //返回图标
    private AppCompatTextView titleText, versionText,  //版本信息
            privacyPolicyText, copyrightText;

    private TestViewModel viewModel;

    // 最近8次点击版权文字的时间
    private final long[] clickTimestamps = new long[8];

    @Override
    protected void initViews() {
        backIcon=findViewById(R.id.backIV);
        titleText=findViewById(R.id.titleTV);
        AppCompatTextView appNameText=findViewById(R.id.appNameTV);
        versionText=findViewById(R.id.versionTV);
        AppCompatTextView rateText=findViewById(R.id.rateTV);
        privacyPolicyText=findViewById(R.id.privacyPolicyTV);
        copyrightText=findViewById(R.id.copyrightTV);
    }

    @Override
    protected void initListeners() {
        backIcon.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        copyrightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backIV) {
            onBackPressed();
        } else if (v.getId() == R.id.privacyPolicyTV) {
            //防止多次点击
            if (!ClickThrottle.isClickAllowed()) return;
            //用户协议和隐私政策服务器上的文件地址
            String url="https://auth.app-policy.example/policy/privacy.html";
            //跳转到内置浏览器，解析资源文件
            startActivity(new Intent(this, WebViewAty.class)
                    .putExtra("resId", R.string.user_agreement_and_privacy_policy)
                    .putExtra("url", url));
        } else if (v.getId() == R.id.copyrightTV) {
            onCopyrightTapped();
        }
    }

    /**
     * Keeps a sliding window of the last eight tap times: shifting left drops the oldest, and the
     * newest goes into the last slot. It fires when the oldest of the eight is no more than 2000
     * ms before the newest. For example, taps every 250 ms from 10000 end at 11750, and 10000 >=
     * 9750 fires. Slots start at 0 and uptimeMillis counts from boot, so with fewer than eight
     * taps a zero slot passes only while the newest time is 2000 ms or less.
     */
    private void onCopyrightTapped() {
        // 数组左移，丢弃最早的点击时间
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        // 记录最新的点击时间
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // 2秒内连续点击8次时触发
        if (clickTimestamps[0] >= (clickTimestamps[clickTimestamps.length - 1] - 2000)) {
            // The array is not cleared here, so each further tap inside the same two seconds calls
            // applyTest again.
            viewModel.applyTest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setLightStatusBar(this);
        setContentView(R.layout.about_activity);
        //设置界面字符串
        titleText.setText(R.string.about_macott_station);
        String version = getString(R.string.mars_space_station) + LanguageUtils.getVersionName(this);
        versionText.setText(version);

        // 打开/关闭测试环境
        toggleTestEnvironment();
    }

    private void toggleTestEnvironment() {
        // Scoped to this activity, so the same instance survives a configuration change and is the
        // one onCopyrightTapped uses.
        viewModel = new ViewModelProvider(this).get(TestViewModel.class);
        // The activity is the lifecycle owner, so updates arrive only while it is started.
        // Statuses other than SUCCESS and FAILED are ignored.
        viewModel.getApplyTestResult().observe(this, new Observer<Resource<ApplyTestEntity>>() {
            @Override
            public void onChanged(Resource<ApplyTestEntity> response) {
                switch (response.status) {
                    case SUCCESS:
                        ApplyTestEntity entity = response.data;
                        MMKV kv = MMKV.defaultMMKV();
                        String text = "测试环境已打开";
                        // The message is picked before the flag flips: a stored false, or no
                        // value, gives the opened text and then becomes true; a stored true gives
                        // the closed text and becomes false.
                        if (kv.decodeBool("IS_TEXT", false)) {
                            text = "测试环境已关闭";
                        }
                        Toast.makeText(AboutActivity.this, text, Toast.LENGTH_SHORT).show();
                        kv.encode("IS_TEXT", !kv.decodeBool("IS_TEXT", false));
                        // The token is saved on every success, whether the flag has just turned on
                        // or off.
                        kv.encode("IS_TEXT_TOKEN", entity.getTesterToken());
                        break;
                    case FAILED:
                        // On failure the flag and token stay as they were.
                        Toast.makeText(AboutActivity.this, response.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }
}
