/*
 * Copies the verification-code input into VerifyCodeLoginDialog after each edit, trimmed. It
 * toggles the code's clear icon on that trimmed length and then has the dialog re-check its
 * buttons.
 */
package com.dranono.mars.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class VerifyCodeTextWatcher implements TextWatcher {

    final VerifyCodeLoginDialog dialog;

    VerifyCodeTextWatcher(VerifyCodeLoginDialog parent) {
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
        dialog.code = s.toString().trim();
        // A code made only of spaces trims to empty, so the icon stays hidden.
        dialog.clearVerifyCodeIV.setVisibility(dialog.code.length() > 0 ? View.VISIBLE : View.GONE);
        dialog.updateButtonStates();
    }
}
