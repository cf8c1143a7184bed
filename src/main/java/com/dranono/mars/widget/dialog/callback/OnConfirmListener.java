/*
 * Told when a dialog's confirm action runs, before the dialog is dismissed.
 */
package com.dranono.mars.widget.dialog.callback;

/**
 * 确认按钮单击回调
 */
public interface OnConfirmListener {
    void onConfirm();
}
