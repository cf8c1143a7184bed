/*
 * Saves successfully fetched user info to MMKV under "user_info", the key BallotMainFragment
 * reads, then refreshes the fragment's unread badge. A failure shows its message in a toast, and
 * other statuses are ignored.
 */
package com.dranono.mars.ui.ballot;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.network.Resource;

import com.dranono.mars.entity.UserInfo;
import com.tencent.mmkv.MMKV;

class UserInfoObserver implements Observer<Resource<UserInfo>> {
    final BallotMainFragment fragment;

    UserInfoObserver(BallotMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<UserInfo> res) {
        switch (res.status) {
            case SUCCESS:
                UserInfo info = res.data;
                // refreshUserInfo reads this stored value back on the next resume, hide/show
                // change or event. updateUnreadBadge reads the fragment's userInfo field, not this
                // store.
                MMKV.defaultMMKV().encode("user_info", info);
                fragment.updateUnreadBadge();
                break;
            case FAILED:
                Toast.makeText(fragment.getContext(), res.message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
