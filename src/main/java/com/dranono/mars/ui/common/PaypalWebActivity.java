/*
 * Loads a payment page in a WebView from the URL given in the extras. When the page finishes
 * loading, it passes the order number, SKC code and fee to the page's initData function. The page
 * reports back through a JavaScript object named "obj": success returns RESULT_OK with status
 * "success" and a payNumber, and failure returns RESULT_OK with status "failed". The back image
 * closes with RESULT_CANCELED. A progress bar tracks loading.
 */
package com.dranono.mars.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.R;

import org.json.JSONObject;

import app.logging.printer.LogPrinter;
import app.media.ActivityStack;

public class PaypalWebActivity extends FragmentActivity implements View.OnClickListener {

    // Web Key
    private String paypalHtml;
    /**
     * These three values are passed to the page's JavaScript, not shown in the UI.
     */
    private String orderNumber;
    private String fee;
    private String skcCode;

    // widget
    private AppCompatImageView backIv;
    private ProgressBar progressBar;
    private AppCompatTextView priceTv;
    private WebView webView;

    /**
     * JSONObject.quote escapes each value as a JS string literal. For example, "A1", "S", "9.9"
     * gives initData("A1","S","9.9"). A null value becomes the text "null". The page's return
     * value is only logged.
     */
    private void callInitJs(String order, String skc, String price) {
        // 调用JS中的initData方法
        webView.evaluateJavascript("initData(" + JSONObject.quote(String.valueOf(order)) + ","
                + JSONObject.quote(String.valueOf(skc)) + ","
                + JSONObject.quote(String.valueOf(price)) + ")", value -> LogPrinter.print("onReceiveValue:" + value));
    }

    private void initViews() {
        backIv = findViewById(R.id.backIV);
        progressBar = findViewById(R.id.progressBar);
        priceTv = findViewById(R.id.priceTV);
        webView = findViewById(R.id.webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shown on every progress update and hidden once progress reaches 100.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(wvcc);

        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished load, so each page that finishes loading in this
                // WebView receives initData again.
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
                callInitJs(orderNumber, skcCode, fee);
            }
        };
        webView.setWebViewClient(wvc);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条

        WebSettings webSetting = webView.getSettings();
        // JavaScript must be on for both initData and the "obj" bridge.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        // 加载H5
        webView.loadUrl(paypalHtml);
        // The page calls back through this name, for example obj.onApproveSuccess(...).
        webView.addJavascriptInterface(new JsBridge(), "obj");
    }

    private void setListeners() {
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backIV) {
            // The cancelled result is set first, then onBackPressed closes the activity through
            // ActivityStack.
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finish(this);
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
        setContentView(R.layout.activity_paypalweb);

        Bundle extras = getIntent().getExtras();
        // With no extras, the page closes before any view is set up.
        if (extras == null) {
            onBackPressed();
            return;
        }

        // 这里需要有一个web页面的url，用于初始化WebView控件
        paypalHtml = extras.getString("paypalHtml");
        orderNumber = extras.getString("orderNumber");
        fee = extras.getString("fee");
        skcCode = extras.getString("skcCode");
        // feeShow is only displayed in the price text, while fee goes to the page.
        String feeShow = extras.getString("feeShow");

        // Views must be found before the listener and WebView set-up use them.
        initViews();
        setListeners();
        setupWebView();

        priceTv.setText(feeShow);
    }

    /**
     * Methods called by the page's JavaScript. Each sets the result and finishes, so only the
     * first call to reach finish closes the page.
     */
    public class JsBridge {

        /**
         * Failure still returns RESULT_OK, and callers tell the outcome apart by the "status"
         * extra.
         */
        @JavascriptInterface
        public void onApproveFailed() {
            Intent intent = new Intent();
            intent.putExtra("status", "failed");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void onApproveSuccess(String payNumber) {
            Intent intent = new Intent();
            intent.putExtra("status", "success");
            intent.putExtra("payNumber", payNumber);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
