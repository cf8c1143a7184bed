/*
 * A centred message dialog with a title, a message, a confirm button and an optional cancel
 * button. setTitle and setMessage only store text. initViews runs from onCreate when the dialog is
 * first shown and copies the stored text into the views, so setTitle and setMessage must be called
 * before that. Confirm goes through a ConfirmClickListener back to this dialog's onConfirm and
 * hide; cancel only dismisses.
 */
package com.dranono.mars.widget.dialog.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dranono.mars.R;
import com.dranono.mars.widget.AKTextView;
import com.dranono.mars.widget.dialog.action.ConfirmClickListener;
import com.dranono.mars.widget.dialog.base.BaseDialog;
import com.dranono.mars.widget.dialog.base.DialogClickListener;
import com.dranono.mars.widget.dialog.callback.DialogController;

import me.jessyan.autosize.utils.AutoSizeUtils;

/*定义消息对话框，该对话框显示在中心。
只有两个按钮*/
public abstract class MessageDialog extends BaseDialog implements DialogController {
    //标题
    private String title;
    private String message;
    private String confirmText;
    /**
     * Button texts; when empty or null the layout's own text stays, and for cancel the button is
     * hidden.
     */
    private String cancelText;

    private AKTextView confirmButton;
    private AKTextView cancelButton;

    public MessageDialog(Context context) {
        super(context, R.style.PIC_Dialog_Style);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
        // Each dialog has its own listener, so a later dialog does not take this one's confirm.
        DialogClickListener listener = new ConfirmClickListener();
        listener.setCallback(this);
        confirmButton.setOnClickListener(listener);
        // Cancel closes the dialog without calling onConfirm.
        cancelButton.setOnClickListener(v -> dismissOnClick(v));
    }

    private void dismissOnClick(View v) {
        dismiss();
    }

    @Override
    protected void initViews() {
        AKTextView contentTV = this.findViewById(R.id.dialog_message_content_tv);
        AKTextView titleTv = this.findViewById(R.id.dialog_message_title_tv);
        confirmButton = this.findViewById(R.id.dialog_message_content_bt);
        cancelButton = this.findViewById(R.id.dialog_message_cancel_bt);
        //标题为空时隐藏
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        //消息
        if(!TextUtils.isEmpty(message))
            contentTV.setText(message);

        if (!TextUtils.isEmpty(confirmText))
            confirmButton.setText(confirmText);

        if (!TextUtils.isEmpty(cancelText))
        {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
        }else {
            // With no cancel button, confirm gets 30dp side margins and 20dp top and bottom
            // margins, converted to px by AutoSizeUtils.
            LinearLayout.LayoutParams confirmLp = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
            confirmLp.setMargins(AutoSizeUtils.dp2px(getContext(),30),AutoSizeUtils.dp2px(getContext(),20),
                    AutoSizeUtils.dp2px(getContext(),30),AutoSizeUtils.dp2px(getContext(),20));
            cancelButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
    }

    @Override
    public BaseDialog setTitle(String msg) {
        // Calling setTitle with a String picks this overload, which only stores the text for
        // initViews.
        title = msg;
        return this;
    }

    public BaseDialog setMessage(String text) {
        message = text;
        return this;
    }

    @Override
    public void show() {
        // The window is changed after super.show, once it is set up; it is stretched to full
        // screen with centred gravity.
        super.show();
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Outside taps still do nothing, as in BaseDialog.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_message_center;
    }
}
