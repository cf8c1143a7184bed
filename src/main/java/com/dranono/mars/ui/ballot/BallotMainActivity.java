/*
 * Hosts a single BallotMainFragment in the ballot_main_fragment container and closes when the back
 * image is tapped. initData finds the back image and adds the fragment before initListeners
 * attaches the click handler.
 */
package com.dranono.mars.ui.ballot;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dranono.mars.R;
import com.dranono.mars.ui.common.BaseResetActivity;

import app.media.ActivityHelper;

public class BallotMainActivity extends BaseResetActivity implements View.OnClickListener {

    private AppCompatImageView backImg;

    private BallotMainFragment listFragment;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        backImg.setOnClickListener(this::onClick);
    }

    @Override
    protected void initData() {
        backImg = findViewById(R.id.backImg);
        initFragment();
    }

    @Override
    protected int getLayoutId() {
        // Applies the white status bar as a side effect of supplying the layout.
        ActivityHelper.setStatusBarColor(this, R.color.white);
        return R.layout.ballot_main_activity;
    }

    protected void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ballot_main_fragment, fragment);
        // commitNow applies the change at once, so the fragment is attached by the time initData
        // returns.
        transaction.commitNow();
    }

    protected void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitNow();
    }

    /**
     * Adds the fragment on the first call and only shows it on later calls.
     */
    private void initFragment() {
        if (listFragment == null) {
            listFragment = new BallotMainFragment();
            addFragment(listFragment);
        } else {
            showFragment(listFragment);
        }
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
