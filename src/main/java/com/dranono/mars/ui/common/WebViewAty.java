/*
 * Shows a single web page under a title bar with a back button. onCreate sets the full-screen and
 * cutout flags, calls super, styles the status bar, inflates the layout and binds views. It then
 * reads the title resource id and the URL from the launching intent's extras. Back, from the
 * button or the system key, finishes the activity through ActivityStack.
 */
package com.dranono.mars.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.R;

import app.media.ActivityHelper;
import app.media.ActivityStack;

public class WebViewAty extends FragmentActivity implements View.OnClickListener {
    private AppCompatImageView backImageView;
    private AppCompatTextView titleView;
    private WebView webView;

    private void initViews() {
        backImageView = findViewById(R.id.backImg);
        titleView = findViewById(R.id.titleTV);
        webView = findViewById(R.id.webView);
    }

    private void setListeners() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finish(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImg) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 全屏显示并延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // SHORT_EDGES lets content extend into the cutout along the short screen edges. The
            // version check is needed because this mode exists only from Android P.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        super.onCreate(savedInstanceState);

        ActivityHelper.setStatusBarColor(this, R.color.white);
        ActivityHelper.setStatusBarStyle(this, R.color.white, true);

        setContentView(R.layout.webview_activity);

        initViews();

        setListeners();

        Bundle bundle = getIntent().getExtras();
        // Without extras the page stays blank and the title stays unset.
        if (bundle == null) {
            return;
        }

        // getInt yields 0 and getString yields null when a key is absent.
        int resId = bundle.getInt("resId");
        String url = bundle.getString("url");

        titleView.setText(resId);

        webView.loadUrl(url);
    }
}
