/*
 * Creates a user through createUser and reports the outcome as a Resource<Object>. A success here
 * keeps whatever data the server returned, while a null reply or another code becomes a failure.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserCreateViewModel extends BaseViewModel {
    private void handleCreateResponse(BaseResp<Object> response) {
        if (response == null) {
            // Null from the call means a failure or a non-2xx status, shown as the network-error
            // text.
            this.createResult.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            this.createResult.setValue(Resource.success(response.getData()));
        } else {
            this.createResult.setValue(Resource.failed(response.getMessage()));
        }
    }

    private final MediatorLiveData<Resource<Object>> createResult = new MediatorLiveData<>();

    public LiveData<Resource<Object>> getCreateResult() {
        return createResult;
    }

    public void createUser(String username, String nickname, String ownerId, String photo) {
        JsonObject params = new JsonObject();
        params.addProperty("username", username);
        params.addProperty("nickname", nickname);
        // A null or empty ownerId or photo is left out of the body. For example, createUser("u",
        // "n", "", null) sends only {"username":"u","nickname":"n"}.
        if (!TextUtils.isEmpty(ownerId)) {
            params.addProperty("ownerId", ownerId);
        }
        if (!TextUtils.isEmpty(photo)) {
            params.addProperty("photo", photo);
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<Object>> liveData = this.api.createUser(body);
        // Sent when createResult gains an active observer; each call adds another source.
        this.createResult.addSource(liveData, this::handleCreateResponse);
    }
}
