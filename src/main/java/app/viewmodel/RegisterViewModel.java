package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.z;

import app.media.LanguageUtils;
import app.network.Resource;

public class RegisterViewModel extends BaseViewModel {

    private final o<Resource<BaseResp<Object>>> registerResult = new o<>();

    private void postRegisterResult(BaseResp<Object> resp) {
        if (resp == null) {
            registerResult.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                // Unlike the other handlers, success posts the whole BaseResp rather than its
                // data, so observers can read the code and message too.
                registerResult.l(Resource.success(resp));
            } else {
                registerResult.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    public LiveData<Resource<BaseResp<Object>>> getRegisterResult() {
        return registerResult;
    }

    public void requestRegister(String username, String pwd, String loginPwd, String token, String verifyCode, int registerWay) {
        z json = new z();
        // With registerWay 4097, the password field takes pwd and the request goes to
        // registerWithPassword. Any other value sends loginPwd to register.
        loginPwd = registerWay == 4097 ? pwd : loginPwd;
        json.k("username", username);
        json.k("password", loginPwd);
        json.k("token", token);
        json.k("verifyCode", verifyCode);
        // username must not be null. "@" selects email and anything else selects phone.
        if (username.contains("@")) {
            json.k("verifyType", "email");
        } else {
            json.k("verifyType", "phone");
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<Object>> registerLive;
        if (registerWay == 4097) {
            registerLive = api.registerWithPassword(body);
        } else {
            registerLive = api.register(body);
        }
        registerResult.m(registerLive, this::postRegisterResult);
    }
}
