/*
 * Full-screen update prompt. The constructor inflates the layout and wires the cancel and confirm
 * text views. setContent stores optional text, and showDialog stores the listener, fills the
 * content view, falling back to a default prompt when the text is empty, and then shows the
 * dialog. Cancel closes the dialog and then notifies the listener, while confirm only notifies it
 * and leaves the dialog open.
 */
package com.dranono.mars.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranono.mars.R;

public class UpdateDialog extends Dialog {

    private UpdateListener listener;
    /**
     * The text is read only in showDialog, so setContent must be called before it for the text to
     * appear.
     */
    private String content = "";

    private final TextView contentView;

    public UpdateDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        setContentView(R.layout.dialog_up_app);
        TextView cancelView = (TextView) findViewById(R.id.dialog_login_cancel_tv);
        TextView confirmView = (TextView) findViewById(R.id.dialog_login_affirm_tv);
        contentView = (TextView) findViewById(R.id.up_data_content_tv);

        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);

    }

    private void onCancelClick(View view) {
        hide();
        dismiss();
        // onCancel runs after dismiss, so the dialog is already closing when the listener hears
        // about it.
        listener.onCancel();

    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void showDialog(UpdateListener listener) {
        this.listener = listener;
        // TextUtils.isEmpty treats null and an empty string alike, so both show the default
        // prompt.
        String msg = TextUtils.isEmpty(content) ? "您有新版本，请确认升级！" : content;
        contentView.setText(msg);
        show();
    }


    @Override
    public void show() {
        // Window settings need an existing window, so they follow super.show(). They fill the
        // screen with the bottom animation style and turn off cancelling by outside taps.
        super.show();
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        this.setCanceledOnTouchOutside(false);
    }

    public interface UpdateListener {
        void onConfirm();
        void onCancel();
    }
}
