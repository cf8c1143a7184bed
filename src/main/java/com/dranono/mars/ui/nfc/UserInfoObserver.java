/*
 * Handles the results of NfcFragment's user reload. On success it caches the new user in MMKV
 * under "user_info" and redraws the fragment's badge. On failure it shows the error message as a
 * toast, and it ignores any other status.
 */
package com.dranono.mars.ui.nfc;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dranono.mars.entity.UserInfo;
import com.tencent.mmkv.MMKV;

import app.network.Resource;

class UserInfoObserver implements Observer<Resource<UserInfo>> {

    final NfcFragment fragment;

    UserInfoObserver(NfcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<UserInfo> userInfoResource) {
        switch (userInfoResource.status) {
            case SUCCESS:
                UserInfo userInfo = userInfoResource.data;
                // Written before the badge update so that later loadUserInfo calls read this fresh
                // copy.
                MMKV.defaultMMKV().encode("user_info", userInfo);
                fragment.updateUnreadBadge();
                break;
            case FAILED:
                Toast.makeText(fragment.getContext(), userInfoResource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
