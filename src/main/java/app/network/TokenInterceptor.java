/*
 * Wraps every OkHttp request with the X-Exchange-Info and Authorization headers read from MMKV,
 * then reads the response body and reacts to the envelope's code. JWT000 stores the new token and
 * resends the request, and JWT001 asks ExpiredSessionHandler to end the session. APPVER002 posts
 * update details on EventBus, and NFC001 or NFC002 show toasts. Apart from the retry, each path
 * hands back the original response with its body rebuilt from the text already read.
 */
package app.network;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.dranono.mars.application.MGApplication;
import com.dranono.mars.entity.UpApkEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Objects;

public class TokenInterceptor implements Interceptor {

    /**
     * The expiry toast, session clearing and the NFC toasts go through this handler so they run
     * on its Looper thread, not the network thread.
     */
    @SuppressLint("HandlerLeak")
    Handler sessionHandler = new ExpiredSessionHandler();

    /**
     * Pulls data.updateUrl and data.updateContent into an UpApkEntity, with the content going into
     * its name, and posts it on the default EventBus. If data or either field is absent or of
     * another type, the exception is swallowed and nothing is posted.
     */
    private void postUpdateInfo(JsonObject jsonObject) {
        try {
            String url = jsonObject.get("data").getAsJsonObject().get("updateUrl").getAsString();
            String content = jsonObject.get("data").getAsJsonObject().get("updateContent").getAsString();

            UpApkEntity upApkEntity = new UpApkEntity();
            upApkEntity.setUrl(url);
            upApkEntity.setName(content);
            EventBus.getDefault().post(upApkEntity);
        } catch (Exception e) {

        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        MMKV kv = MMKV.defaultMMKV();
        String info = kv.decodeString("x_exchange_info");
        String authorization = kv.decodeString("jwt_token");

        // 在请求头中，不能使用null值
        if (TextUtils.isEmpty(authorization) || "".equals(authorization)) {
            authorization = "99000002";
        }

        Request.Builder requestBuilder = chain.request().newBuilder()
                .addHeader("X-Exchange-Info", info)
                .addHeader("Authorization", authorization);

        Response resp = chain.proceed(requestBuilder.build());
        if (resp.body() == null) {
            return null;
        }

        MediaType contentType = Objects.requireNonNull(resp.body()).contentType();
        // string() consumes the body, so it can be read only once; every later return therefore
        // rebuilds the response with a new body made from bodyString and the same content type.
        String bodyString = Objects.requireNonNull(resp.body()).string();
        if (TextUtils.isEmpty(bodyString)) {
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        }

        JsonObject json;
        try {
            JsonParser parser = new JsonParser();
            // Text that is not JSON, or JSON that is not an object, throws here and the response
            // passes through unchanged.
            json = parser.parse(bodyString).getAsJsonObject();
        } catch (Exception e) {
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        }

        // 数据为空或数据不规范
        if (json.get("code") == null) {
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        }

        String code = json.get("code").getAsString();

        if ("JWT000".equals(code)) {  // 服务端下发新的JWT
            String newJWT = json.get("data").getAsJsonObject().get("jwtToken").getAsString();
            // The new token is saved before the retry, so later requests read it from MMKV as
            // well.
            kv.encode("jwt_token", newJWT);

            // 携带最新的JWT，再请求一次
            Request.Builder withNewJWTRequestBuilder = chain.request().newBuilder()
                    .addHeader("X-Exchange-Info", info)
                    .addHeader("Authorization", newJWT);

            // The retry goes down the rest of the chain and is returned as is, without its code
            // being checked here.
            return chain.proceed(withNewJWTRequestBuilder.build());
        } else if ("JWT001".equals(code)) { // JWT非法或过期
            // ExpiredSessionHandler does not read the message's what value. The toast and session
            // clearing happen on the handler's thread while this response continues to the caller.
            sessionHandler.sendEmptyMessage(0);
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        } else if ("APPVER002".equals(code)) { // 有新的更新
            postUpdateInfo(json);
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        } else if ("NFC001".equals(code)) {
            sessionHandler.post(() -> Toast.makeText(MGApplication.getInstance(), "请持续贴近NFC芯片。当前扫描信息不全", Toast.LENGTH_SHORT).show());
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        } else if ("NFC002".equals(code)) {
            sessionHandler.post(() -> Toast.makeText(MGApplication.getInstance(), "本商品未经ACME认证", Toast.LENGTH_SHORT).show());
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        } else {
            return resp.newBuilder().body(ResponseBody.create(bodyString, contentType)).build();
        }
    }
}
