/*
 * Keeps PasswordLoginDialog's username in step with its edit field. onTextChanged removes CJK
 * ideographs in the range U+4E00 to U+9FA5, and afterTextChanged stores the trimmed text, toggles
 * the clear icon and re-checks the login button.
 */
package com.dranono.mars.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.regex.Pattern;

class UsernameTextWatcher implements TextWatcher {

    final PasswordLoginDialog dialog;

    UsernameTextWatcher(PasswordLoginDialog parent) {
        dialog = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // On the first matching character, that character is dropped and the method returns.
        // setText calls this watcher again, which rescans the shortened text.
        char[] ch = s.toString().toCharArray();
        for (int i = 0; i < ch.length; i++) {
            // replace removes every copy of the matched character, not only this one, so two
            // copies of the same ideograph vanish in one setText. The cursor then moves to the end
            // of the text.
            String str = String.valueOf(ch[i]);
            //判断字符是否为汉字
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(str).matches()) {
                //若是汉字则删除该字符
                dialog.usernameEdit.setText(dialog.usernameEdit.getText().toString().replace(str, ""));
                dialog.usernameEdit.setSelection(dialog.usernameEdit.getText().toString()
                        .length());//设置新的光标所在位置
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so leading or trailing spaces do not count toward the 4-character minimum in
        // updateLoginButton.
        dialog.username = s.toString().trim();
        dialog.clearUsernameIV.setVisibility(dialog.username.length() > 0 ? View.VISIBLE : View.GONE);
        dialog.updateLoginButton();
    }
}
