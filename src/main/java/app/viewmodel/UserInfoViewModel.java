/*
 * Loads the user's profile only while a JWT token is stored in MMKV, and publishes it on userInfo.
 * Both requestUserInfo and postUserInfo read the "jwt_token" entry. When it is empty, they delete
 * the cached "user_info" and return without setting any value, so observers see nothing.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.UserInfo;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import app.media.LanguageUtils;
import app.network.Resource;

public class UserInfoViewModel extends BaseViewModel {

	private final MediatorLiveData<Resource<UserInfo>> userInfo = new MediatorLiveData<>();

	private void postUserInfo(MMKV user, BaseResp<UserInfo> resp) {
		String token = user.decodeString("jwt_token");
		// The token is checked again when the reply arrives, so a token cleared while the request
		// was pending drops the reply and removes the cached user.
		if (TextUtils.isEmpty(token) || "".equals(token)) {
			user.removeValueForKey("user_info");
			return;
		}
		if (resp == null) {
			userInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
		} else {
			String code = resp.getCode();
			if ("000000".equals(code)) {
				userInfo.setValue(Resource.success(resp.getData()));
			} else if ("JWT000".equals(code) || "JWT001".equals(code)) {
				// JWT000 and JWT001 map to an invalid Resource rather than failed, so observers
				// can tell them apart from other errors.
				userInfo.setValue(Resource.invalid(resp.getMessage()));
			} else {
				userInfo.setValue(Resource.failed(resp.getMessage()));
			}
		}
	}

	public LiveData<Resource<UserInfo>> getUserInfo() {
		return userInfo;
	}

	public void requestUserInfo(String username) {
		MMKV user = MMKV.defaultMMKV();
		String token = user.decodeString("jwt_token");
		if (TextUtils.isEmpty(token) || "".equals(token)) {
			user.removeValueForKey("user_info");
			return;
		}

		JsonObject json = new JsonObject();
		json.addProperty("username", username);

		okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
		okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
		LiveData<BaseResp<UserInfo>> userInfoLive = api.userInfo(body);
		// The lambda captures the same MMKV instance, so the reply-time check reads the store that
		// the request-time check used.
		userInfo.addSource(userInfoLive, resp -> postUserInfo(user, resp));
	}
}
