/*
 * Requests a verification code for a username and publishes the reply on verifyCode as a Resource.
 * Code "000000" gives success with the reply's data. A null reply or any other code gives failure.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.VerifyCode;
import com.google.gson.JsonObject;

import app.media.LanguageUtils;
import app.network.Resource;

public class VerifyCodeViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<VerifyCode>> verifyCode = new MediatorLiveData<>();

    private void postVerifyCode(BaseResp<VerifyCode> resp) {
        if (resp == null) {
            // A null reply fails with LanguageUtils.getErrorMessage() instead of a server message.
            verifyCode.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                verifyCode.setValue(Resource.success(resp.getData()));
            } else {
                verifyCode.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    public LiveData<Resource<VerifyCode>> getVerifyCode() {
        return verifyCode;
    }

    public void requestVerifyCode(String username, String locale) {
        JsonObject json = new JsonObject();
        json.addProperty("username", username);
        if (username.contains("@")) {
            //邮箱验证
            json.addProperty("verifyType", "email");
        } else {
            json.addProperty("areaCode", locale);
            //手机号验证
            json.addProperty("verifyType", "phone");
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<VerifyCode>> verifyCodeLive = api.verifyCode(body);
        verifyCode.addSource(verifyCodeLive, this::postVerifyCode);
    }
}
