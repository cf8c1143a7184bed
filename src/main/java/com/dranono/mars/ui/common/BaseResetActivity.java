/*
 * Fixes the set-up order for subclasses in a final onCreate: status bar colour and cutout flags,
 * super.onCreate, a duplicate-launch check, layout inflation, ButterKnife binding, then initViews,
 * initData and initListeners. Any exception in these steps is logged and closes the page. The
 * ButterKnife binding is released in onDestroy, and onSaveInstanceState deliberately saves
 * nothing.
 */
package com.dranono.mars.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranono.mars.R;

import app.media.ActivityHelper;
import app.media.ActivityStack;

public abstract class BaseResetActivity extends FragmentActivity {

    protected Unbinder unbinder;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Every set-up step, including the subclass hooks, runs inside this try.
        try {
            // 沉浸式状态设置
            ActivityHelper.setStatusBarColor(this, R.color.white);

            // 此处设置刘海屏FLAG
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode
                        = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            super.onCreate(savedInstanceState);
            // 任务已存在时再次从桌面启动，直接关闭本页
            if (!isTaskRoot()) {
                // Only a launcher MAIN intent on a non-root task is closed. Other intents
                // continue.
                Intent intent = getIntent();
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }

            // The subclass supplies the layout, which must be inflated before ButterKnife can bind
            // views from it.
            setContentView(getLayoutId());

            // Binding comes before initViews, so bound fields are ready to use there.
            bindButterKnife();
            initViews();
            // Data is loaded before listeners are attached.
            initData();
            initListeners();
        } catch (Exception e) {
            // A failed set-up is logged and closes the page instead of leaving it half drawn.
            Log.e(getClass().getSimpleName(), "set-up failed", e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The unbinder is null if set-up failed or returned before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Without the super call, no view or fragment state is written to the bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }

    /**
     * Subclasses may override this. The stored Unbinder is released in onDestroy.
     */
    protected void bindButterKnife() {
        // 在Activity中使用ButterKnife
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finish(this);
    }

    /**
     * 窗口初始化
     */
    protected abstract void initViews();

    /**
     * 事件监听
     */
    protected abstract void initListeners();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * @return 资源文件标识号
     */
    protected abstract int getLayoutId();
}
