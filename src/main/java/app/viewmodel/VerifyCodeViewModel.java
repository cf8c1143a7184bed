package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.VerifyCode;
import com.google.gson.z;

import app.media.LanguageUtils;
import app.network.Resource;

public class VerifyCodeViewModel extends BaseViewModel {

    private final o<Resource<VerifyCode>> verifyCode = new o<>();

    /**
     * Success passes the reply data through unchanged. Failures carry the server message, or the
     * LanguageUtils error text when the reply is null.
     */
    private void postVerifyCode(BaseResp<VerifyCode> resp) {
        if (resp == null) {
            verifyCode.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                VerifyCode result = resp.getData();
                verifyCode.l(Resource.success(result));
            } else {
                verifyCode.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    public LiveData<Resource<VerifyCode>> getVerifyCode() {
        return verifyCode;
    }

    public void requestVerifyCode(String username, String locale) {
        z json = new z();
        json.k("username", username);
        // Any username containing "@" is treated as an email, and username must not be null.
        // locale is sent as areaCode only on the phone path.
        if (username.contains("@")) {
            //邮箱验证
            json.k("verifyType", "email");
        } else {
            json.k("areaCode", locale);
            //手机号验证
            json.k("verifyType", "phone");
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<VerifyCode>> verifyCodeLive = api.verifyCode(body);
        verifyCode.m(verifyCodeLive, this::postVerifyCode);
    }
}
