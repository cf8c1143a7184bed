package com.dranono.mars.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {

    final PasswordLoginDialog dialog;

    PasswordTextWatcher(PasswordLoginDialog parent) {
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
        // Trimmed like the username, so spaces at either end neither count toward the 6-character
        // minimum nor get sent.
        dialog.password = s.toString().trim();
        dialog.updateLoginButton();
    }
}
