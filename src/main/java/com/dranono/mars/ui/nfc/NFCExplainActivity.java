/*
 * Shows a static explanation page with a fixed title, closed by its back icon. Every click routed
 * to this activity's listener leaves the screen.
 */
package com.dranono.mars.ui.nfc;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.ui.common.BaseActivity;

import app.media.ActivityHelper;

public class NFCExplainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark status bar style is applied before super.onCreate and before the layout is
        // inflated.
        ActivityHelper.setDarkStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explain_activity);
    }

    @Override
    protected void initViews() {
        // The back icon is the only view given this listener, so onClick needs no id check.
        findViewById(R.id.backIV).setOnClickListener(this);
        AppCompatTextView titleTV = findViewById(R.id.titleTV);
        titleTV.setText(R.string.sweep_code_title);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
