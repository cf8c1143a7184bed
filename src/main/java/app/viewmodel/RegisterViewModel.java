/*
 * Registers a user and publishes the outcome on registerResult. Unlike the other success mappings
 * shown, a success here carries the whole reply object rather than only its data. requestRegister
 * picks the password and the endpoint from registerWay and the verification type from the
 * username. It then attaches the reply to postRegisterResult.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonObject;

import app.media.LanguageUtils;
import app.network.Resource;

public class RegisterViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<BaseResp<Object>>> registerResult = new MediatorLiveData<>();

    private void postRegisterResult(BaseResp<Object> resp) {
        if (resp == null) {
            registerResult.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                // The full BaseResp is kept, so observers can read its code and message as well as
                // its data.
                registerResult.setValue(Resource.success(resp));
            } else {
                registerResult.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    public LiveData<Resource<BaseResp<Object>>> getRegisterResult() {
        return registerResult;
    }

    public void requestRegister(String username, String pwd, String loginPwd, String token, String verifyCode, int registerWay) {
        JsonObject json = new JsonObject();
        // When registerWay is 4097, pwd replaces loginPwd, so the "password" field carries pwd;
        // any other value sends loginPwd. The same test at the endpoint choice keeps the password
        // and the endpoint in step.
        loginPwd = registerWay == 4097 ? pwd : loginPwd;
        json.addProperty("username", username);
        json.addProperty("password", loginPwd);
        json.addProperty("token", token);
        json.addProperty("verifyCode", verifyCode);
        // A username containing "@" is sent with verifyType "email"; any other username is sent
        // with "phone".
        if (username.contains("@")) {
            json.addProperty("verifyType", "email");
        } else {
            json.addProperty("verifyType", "phone");
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<Object>> registerLive;
        if (registerWay == 4097) {
            registerLive = api.registerWithPassword(body);
        } else {
            // The result of api.register is cast through the raw LiveData type so it fits
            // registerLive.
            registerLive = (LiveData) api.register(body);
        }
        registerResult.addSource(registerLive, this::postRegisterResult);
    }
}
