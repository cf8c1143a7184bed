/*
 * Shows a session-expired toast and clears the stored session when a message arrives, but only if
 * a user record is saved under "user_info". With no such record the message is ignored.
 */
package app.network;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dranono.mars.application.MGApplication;
import com.dranono.mars.entity.UserInfo;
import com.tencent.mmkv.MMKV;

import app.media.SessionUtils;

class ExpiredSessionHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserInfo user = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        if (user != null) {
            // a stored user whose token was rejected: notify and clear the session
            Toast.makeText(MGApplication.getInstance(), "身份信息过期，请重新登录!", Toast.LENGTH_SHORT).show();
            SessionUtils.clearSession();
        }
    }
}
