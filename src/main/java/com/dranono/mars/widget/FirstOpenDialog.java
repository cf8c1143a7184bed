/*
 * Full-screen first-launch consent dialog. The constructor inflates the layout, fills the prompt
 * text and wires three clickable text views to private handlers. showDialog stores the caller's
 * listener and then shows the dialog. Agree and disagree each notify the listener and then close
 * the dialog, while tapping the prompt text only notifies it and leaves the dialog open. All
 * handlers share the one listener field, so clicks made before showDialog reach no listener.
 */
package com.dranono.mars.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranono.mars.R;

public class FirstOpenDialog extends Dialog {

    private FirstOpenListener listener;

    public FirstOpenDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        setContentView(R.layout.dialog_first_open);
        TextView dialogDisagreeTv = (TextView) findViewById(R.id.dialog_first_open_disagree_tv);
        TextView dialogConsentTv = (TextView) findViewById(R.id.dialog_first_open_consent_tv);
        TextView dialogOneTv = (TextView) findViewById(R.id.dialog_first_open_one_tv);
        // Html.fromHtml turns the font tags into colored spans, so the two document titles stand
        // out inside the plain prompt sentence.
        dialogOneTv.setText(Html.fromHtml("欢迎使用LEPOP APP。我们非常重视您的个人信息和隐私保护，在您使用“LEPOP”服务之前，请您务必审慎阅读<font color=#4497CF>《用户协议》</font>和<font color=#4497CF>《隐私政策》</font>，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。"));

        // The whole prompt view is a single click target, so the handler cannot tell which of the
        // two titles was tapped.
        dialogOneTv.setOnClickListener(this::onOneClick);
        dialogDisagreeTv.setOnClickListener(this::onDisagreeClick);
        dialogConsentTv.setOnClickListener(this::onAgreeClick);
    }

    private void onOneClick(View view) {
        if (listener != null) {
            listener.onUserAgreementClick();
        }
    }

    private void onDisagreeClick(View view) {
        if (listener != null) {
            listener.onDisagree();
        }
        // The same hide-then-dismiss sequence closes the dialog after both the disagree and the
        // agree choice.
        hide();
        dismiss();
    }

    private void onAgreeClick(View view) {
        if (listener != null) {
            listener.onAgree();
        }
        hide();
        dismiss();
    }


    public void showDialog(FirstOpenListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    public void show() {
        // Window settings are applied after super.show(), once the window exists; a null window
        // skips them and the dialog keeps its theme defaults.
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

        // Outside taps never cancel the dialog, so the user has to pick one of the buttons.
        this.setCanceledOnTouchOutside(false);
    }

    public interface FirstOpenListener {
        void onUserAgreementClick();

        void onDisagree();

        void onAgree();
    }
}
