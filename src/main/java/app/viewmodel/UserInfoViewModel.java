package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.UserInfo;
import com.google.gson.z;
import com.tencent.mmkv.MMKV;

import app.media.LanguageUtils;
import app.network.Resource;

public class UserInfoViewModel extends BaseViewModel {

	private final o<Resource<UserInfo>> userInfo = new o<>();

	private void postUserInfo(MMKV user, BaseResp<UserInfo> resp) {
		// The token is read again when the reply arrives. If it is gone by then, nothing is posted
		// and observers keep their previous value.
		String token = user.h("jwt_token");
		if (TextUtils.isEmpty(token) || "".equals(token)) {
			user.z("user_info");
			return;
		}
		if (resp == null) {
			userInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
		} else {
			String code = resp.getCode();
			if ("000000".equals(code)) {
				userInfo.l(Resource.success(resp.getData()));
			} else if ("JWT000".equals(code) || "JWT001".equals(code)) {
				userInfo.l(Resource.invalid(resp.getMessage()));
			} else {
				userInfo.l(Resource.failed(resp.getMessage()));
			}
		}
	}

	public LiveData<Resource<UserInfo>> getUserInfo() {
		return userInfo;
	}

	public void requestUserInfo(String username) {
		MMKV user = MMKV.l();
		String token = user.h("jwt_token");
		// Without a jwt_token, no request is made and userInfo receives nothing.
		if (TextUtils.isEmpty(token) || "".equals(token)) {
			user.z("user_info");
			return;
		}

		z json = new z();
		json.k("username", username);

		e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
		e.p1 body = e.p1.d(json.toString(), mediaType);
		LiveData<BaseResp<UserInfo>> userInfoLive = api.userInfo(body);
		userInfo.m(userInfoLive, resp -> postUserInfo(user, resp));
	}
}
