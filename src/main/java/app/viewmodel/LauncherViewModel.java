/*
 * Loads the launcher data with an empty JSON request and exposes it as a Resource<LauncherEntity>.
 * Success holds the payload, and a null response or a non-"000000" code becomes a failure.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.LauncherEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LauncherViewModel extends BaseViewModel {
    private void handleLauncherResponse(BaseResp<LauncherEntity> response) {
        if (response == null) {
            launcher.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            launcher.setValue(Resource.success(response.getData()));
        } else {
            launcher.setValue(Resource.failed(response.getMessage()));
        }
    }

    private final MediatorLiveData<Resource<LauncherEntity>> launcher = new MediatorLiveData<>();

    /**
     * Returns the mediator itself, so callers receive a mutable type rather than a read-only
     * LiveData.
     */
    public MediatorLiveData<Resource<LauncherEntity>> getLauncher() {
        return launcher;
    }

    public void loadLauncher() {
        // An empty JsonObject serializes to "{}", so the request body is always that empty object.
        JsonElement params = new JsonObject();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<LauncherEntity>> liveData = this.api.getLauncher(body);
        // Each call attaches another source to launcher.
        this.launcher.addSource(liveData, this::handleLauncherResponse);
    }
}
