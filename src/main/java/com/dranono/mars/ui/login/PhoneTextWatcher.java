/*
 * Copies the phone-or-email input into VerifyCodeLoginDialog after each edit, trimmed. It shows
 * the clear icon only while that trimmed text is non-empty, then has the dialog re-check its
 * buttons.
 */
package com.dranono.mars.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {

    final VerifyCodeLoginDialog dialog;

    PhoneTextWatcher(VerifyCodeLoginDialog parent) {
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
        // phone holds the phone number or the email, whichever mode is shown.
        dialog.phone = s.toString().trim();
        dialog.clearPhoneIV.setVisibility(dialog.phone.length() > 0 ? View.VISIBLE : View.GONE);
        // This runs after phone is stored, so the button check sees the new value.
        dialog.updateButtonStates();
    }
}
