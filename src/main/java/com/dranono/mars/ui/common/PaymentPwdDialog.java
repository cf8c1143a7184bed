package com.dranono.mars.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.dranono.mars.R;
import com.dranono.mars.ui.wallet.ClaimOwnershipAty;
import com.dranono.mars.widget.PasswordInputView;
import com.tencent.mmkv.MMKV;

/**
 * A centered dialog for a six-character payment password. The password goes to the host activity
 * together with the requestCode given to newInstance.
 */
public class PaymentPwdDialog extends DialogFragment {
    private PasswordInputView passwordInputView;
    private AppCompatButton okButton;
    private AppCompatButton cancelButton;

    String password = "";

    private int requestCode;

    public PaymentPwdDialog() {
    }

    /**
     * OK is enabled only when the password is exactly 6 characters long.
     */
    final void updateOkButtonState() {
        this.okButton.setEnabled(password.length() == 6);
    }

    private void onOkClicked(View source) {
        // The two host checks are independent. A host of both types gets both calls, and a host of
        // neither type never receives the password. D1() runs in every case.
        if (k() instanceof AbsPaymentPwdAty) {
            ((AbsPaymentPwdAty) k()).onPaymentPwdResult(this.requestCode, this.password);
        }

        if (k() instanceof ClaimOwnershipAty) {
            ((ClaimOwnershipAty) k()).submitClaim(this.requestCode, this.password);
        }

        D1();
    }

    private void onCancelClicked(View source) {
        D1();
    }

    public static PaymentPwdDialog newInstance(int requestCode) {
        PaymentPwdDialog fragment = new PaymentPwdDialog();

        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        // i0 reads this back under the same "requestCode" key.
        fragment.p1(args);

        return fragment;
    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);

        Dialog dialog = F1();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        if (u() == null) {
            return;
        }

        int padding = I().getDimensionPixelSize(R.dimen.market_size_padding);

        int pxHeight = app.media.DisplayUtils.dpToPx(u(), 320.0F);

        // The width leaves padding on both sides. For example, with screen_width 1080 and padding
        // 40, the dialog is 1080 - 2*40 = 1000 px wide.
        int screenWidth = MMKV.l().d("screen_width");

        window.setGravity(Gravity.CENTER);
        window.setLayout(screenWidth - 2 * padding, pxHeight);

        // These listeners are attached only after the dialog, window and u() checks pass. After an
        // early return, the password input, OK and cancel are all left unwired.
        this.passwordInputView.addTextChangedListener(new PasswordTextWatcher(this));
        this.okButton.setOnClickListener(v -> onOkClicked(v));
        this.cancelButton.setOnClickListener(v -> onCancelClicked(v));
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);

        J1(STYLE_NORMAL, R.style.Transparent_Dialog_Style);

        Bundle bundle = s();

        // Without arguments, requestCode stays 0 and D1() is called.
        if (bundle == null) {
            D1();
            return;
        }

        this.requestCode = bundle.getInt("requestCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View source = inflater.inflate(R.layout.payment_pwd_fragment, container, false);

        this.okButton = source.findViewById(R.id.okBtn);
        this.cancelButton = source.findViewById(R.id.cancelBtn);
        this.passwordInputView = source.findViewById(R.id.paymentPwdEditView);

        return source;
    }
}
