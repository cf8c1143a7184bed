/*
 * Confirm-button click: asks its controller to confirm and then to hide, so setCallback must be
 * called before the first click.
 */
package com.dranono.mars.widget.dialog.action;

import android.view.View;

import com.dranono.mars.widget.dialog.base.DialogClickListener;

/**
 * 消息行为
 *  确定
 */
public class ConfirmClickListener extends DialogClickListener {
    //子类覆盖来处理我们的确认点击事件。
    @Override
    public void onClick(View v) {
        //回馈
        getCallback().onConfirm();
        getCallback().hide();
    }
}
