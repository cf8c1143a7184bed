/*
 * Shows the ballot sale rules page with a fixed title. Its back button is the only listener and
 * closes the page.
 */
package com.dranono.mars.ui.ballot;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.ui.common.BaseResetActivity;

public class BallotRuleActivity extends BaseResetActivity implements View.OnClickListener {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        findViewById(R.id.backIV).setOnClickListener(BallotRuleActivity.this);
        ((AppCompatTextView) findViewById(R.id.titleBaseTv)).setText("抽签发售规则");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ballot_rule_activity;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
