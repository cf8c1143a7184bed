package com.dranono.mars.widget.dialog.callback;

/**
 *用户对话框控制界面
 * 控制对话框的确定
 *           隐藏
 */
public interface DialogController {
    //确认回调方法
    void onConfirm();
    //隐藏
    void hide();
}
