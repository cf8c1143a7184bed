/*
 * Base for full-screen dialogs. onCreate sets the cutout-aware full-screen flags, loads the
 * subclass layout, then calls initViews, initData and setListeners in that order, so subclasses
 * find their views before they fill and wire them. The dialog ignores outside touches and the back
 * key.
 */
package com.dranono.mars.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dranono.mars.widget.dialog.callback.DialogController;
import com.dranono.mars.widget.dialog.callback.OnConfirmListener;

/**
 * 弹窗的基准组件类
 * initViews：初始化视图对象
 * initData：设置和呈现视图的内容
 * setListeners：设置视图侦听器
 * onConfirm：用于处理确定按钮的事件回调
 */
public abstract class BaseDialog extends Dialog implements DialogController {

    /**
     * Optional listener, told on confirm just before the dialog is dismissed.
     */
    private OnConfirmListener callback;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /*
     * 初始化视图对象
     * */
    protected abstract void initViews();

    /*
     * 设置和呈现视图的内容
     * */
    protected abstract void initData();

    /*
     * 设置视图侦听器
     * */
    protected abstract void setListeners();

    /*
     *用于处理确定按钮的事件回调
     * */
    @Override
    public void onConfirm() {
        //回调
        if (null != callback) callback.onConfirm();
        //关闭弹窗
        dismiss();
    }

    public abstract BaseDialog setTitle(String msg);

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /*
     * 这里检查手机是可用刘海屏，并作出适配
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Set before super.onCreate and setContentView so the window starts in full-screen
            // layout; below API level P no full-screen flags are set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setCanceledOnTouchOutside(false);
        // Cancelable is true, but onBackPressed is empty, so the back key still does not close the
        // dialog.
        setCancelable(true);
        // These run after setContentView because initViews looks up views in that layout.
        initViews();
        initData();
        setListeners();
    }

    protected abstract int getLayoutResId();
}
