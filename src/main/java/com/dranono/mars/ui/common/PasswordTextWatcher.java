package com.dranono.mars.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps PaymentPwdDialog's password in step with its input and re-checks the OK button.
 */
class PasswordTextWatcher implements TextWatcher {

    final PaymentPwdDialog dialog;

    PasswordTextWatcher(PaymentPwdDialog parent) {
        dialog = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.password = s.toString();
        dialog.updateOkButtonState();
    }
}
