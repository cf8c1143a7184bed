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
        // neither type never receives the password. dismiss() runs in every case.
        if (getActivity() instanceof AbsPaymentPwdAty) {
            ((AbsPaymentPwdAty) getActivity()).onPaymentPwdResult(this.requestCode, this.password);
        }

        if (getActivity() instanceof ClaimOwnershipAty) {
            ((ClaimOwnershipAty) getActivity()).submitClaim(this.requestCode, this.password);
        }

        dismiss();
    }

    private void onCancelClicked(View source) {
        dismiss();
    }

    public static PaymentPwdDialog newInstance(int requestCode) {
        PaymentPwdDialog fragment = new PaymentPwdDialog();

        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        // onCreate reads this back under the same "requestCode" key.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        int padding = getResources().getDimensionPixelSize(R.dimen.market_size_padding);

        int pxHeight = app.media.DisplayUtils.dpToPx(getContext(), 320.0F);

        // The width leaves padding on both sides. For example, with screen_width 1080 and padding
        // 40, the dialog is 1080 - 2*40 = 1000 px wide.
        int screenWidth = MMKV.defaultMMKV().decodeInt("screen_width");

        window.setGravity(Gravity.CENTER);
        window.setLayout(screenWidth - 2 * padding, pxHeight);

        // These listeners are attached only after the dialog, window and getContext() checks pass. After an
        // early return, the password input, OK and cancel are all left unwired.
        this.passwordInputView.addTextChangedListener(new PasswordTextWatcher(this));
        this.okButton.setOnClickListener(v -> onOkClicked(v));
        this.cancelButton.setOnClickListener(v -> onCancelClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.Transparent_Dialog_Style);

        Bundle bundle = getArguments();

        // Without arguments, requestCode stays 0 and dismiss() is called.
        if (bundle == null) {
            dismiss();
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
