/*
 * Handles login and registration: each method posts a JSON body through the api and routes the
 * reply into its own Resource LiveData. A null reply becomes a network-error failure, code
 * "000000" a success carrying LoginInfo, and any other code a failure with the server message.
 * Keeping two mediators lets a screen observe login and registration separately.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.LoginInfo;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginViewModel extends BaseViewModel {
    private void handleLoginResponse(BaseResp<LoginInfo> response) {
        if (response == null) {
            this.loginResult.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            this.loginResult.setValue(Resource.success(response.getData()));
        } else {
            this.loginResult.setValue(Resource.failed(response.getMessage()));
        }
    }

    private void handleRegisterResponse(BaseResp<LoginInfo> response) {
        if (response == null) {
            this.registerResult.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            this.registerResult.setValue(Resource.success(response.getData()));
        } else {
            this.registerResult.setValue(Resource.failed(response.getMessage()));
        }
    }

    private final MediatorLiveData<Resource<LoginInfo>> loginResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<LoginInfo>> registerResult = new MediatorLiveData<>();

    public void login(String username, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("username", username);
        // Credentials go into the body as given, with no trimming or encoding here.
        params.addProperty("password", password);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<LoginInfo>> liveData = this.api.login(body);
        // The request is sent only once loginResult has an active observer, because the mediator
        // starts its sources then; each call adds one more source.
        this.loginResult.addSource(liveData, this::handleLoginResponse);
    }

    public void register(String username, String verifyCode, String token, String area) {
        JsonObject params = new JsonObject();
        params.addProperty("username", username);
        params.addProperty("verifyCode", verifyCode);
        params.addProperty("token", token);
        if (username.contains("@")) {
            // 邮箱
            params.addProperty("verifyType", "email");
            params.addProperty("registerType", "email");
        } else {
            // 手机号
            params.addProperty("areaCode", area);
            params.addProperty("verifyType", "phone");
            params.addProperty("registerType", "phone");
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<LoginInfo>> liveData = this.api.register(body);
        // Same as login: one new source per call, fired when registerResult is observed.
        this.registerResult.addSource(liveData, this::handleRegisterResponse);
    }


    public LiveData<Resource<LoginInfo>> getLoginResult() {
        return loginResult;
    }

    public LiveData<Resource<LoginInfo>> getRegisterResult() {
        return registerResult;
    }
}
