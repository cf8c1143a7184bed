/*
 * Base click listener that holds the dialog controller it acts on. setCallback returns the
 * listener for chaining, and getCallback returns null until it is set.
 */
package com.dranono.mars.widget.dialog.base;

import android.view.View;

import com.dranono.mars.widget.dialog.callback.DialogController;

/**
 *弹出对话框操作回调 [所有 控件点击事件]
 */
public abstract class DialogClickListener implements View.OnClickListener {

    private DialogController callback;

    public DialogClickListener setCallback(DialogController callback) {
        this.callback = callback;
        return this;
    }

    /**
    * 提供（子类）扩展：
     *
     * @return 返回主控调用者
     */
    protected DialogController getCallback() {
        return callback;
    }

}
