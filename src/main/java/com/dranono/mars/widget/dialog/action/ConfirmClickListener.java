package com.dranono.mars.widget.dialog.action;

import android.view.View;

import com.dranono.mars.widget.dialog.base.DialogClickListener;

/**
 * 消息行为
 *  确定
 */
public class ConfirmClickListener extends DialogClickListener {
//采用单例模式，只有一个监听对象被创建并参与整个对话框。
    public static ConfirmClickListener instance;
    /**
     * One shared instance, so each dialog that registers it overwrites its callback.
     */
    public static synchronized ConfirmClickListener getInstance() {
        if (null == instance)
            instance = new ConfirmClickListener();
        return instance;
    }
    //子类覆盖来处理我们的确认点击事件。
    @Override
    public void onClick(View v) {
        //回馈
        getCallback().onConfirm();
        // Runs after onConfirm, which in BaseDialog has already dismissed; setCallback must have
        // been called first.
        getCallback().hide();
    }
}
