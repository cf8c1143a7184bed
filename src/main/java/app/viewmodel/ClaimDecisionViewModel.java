/*
 * Sends a claim decision, approve or reject, to submitClaimResult and reports the outcome as a
 * Resource in one shared result LiveData. Both calls build the same JSON body apart from the
 * result field. Both handlers turn a null response into a network-error failure, code "000000"
 * into a success with no data, and any other code into a failure with the server message.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 同意或拒绝索赔
 */
public class ClaimDecisionViewModel extends BaseViewModel {
    private void handleRejectResponse(BaseResp<Object> response) {
        if (response == null) {
            result.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }

        if ("000000".equals(response.getCode())) {
            result.setValue(Resource.success(null));
        } else {
            result.setValue(Resource.failed(response.getMessage()));
        }
    }

    private void handleApproveResponse(BaseResp<Object> response) {
        if (response == null) {
            result.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }

        if ("000000".equals(response.getCode())) {
            result.setValue(Resource.success(null));
        } else {
            result.setValue(Resource.failed(response.getMessage()));
        }
    }

    /**
     * Shared by approve and reject, so an observer cannot tell which call a value came from.
     */
    private final MediatorLiveData<Resource<Object>> result = new MediatorLiveData<>();

    public void rejectClaim(String id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        // For example, id "42" gives the body {"id":"42","result":2}.
        params.addProperty("result", 2);    // 对索赔的决策
                                        // 1：同意赔付
                                        // 2：拒绝赔付

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<Object>> liveData = this.api.submitClaimResult(body);
        // Each call adds a new source, and a request is sent only once result has an active
        // observer, since the mediator activates its sources then. Results of several calls arrive
        // in result in completion order.
        this.result.addSource(liveData, this::handleRejectResponse);
    }

    public void approveClaim(String id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("result", 1);    // 对索赔的决策
                                        // 1：同意赔付
                                        // 2：拒绝赔付

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<Object>> liveData = this.api.submitClaimResult(body);
        // Same flow as rejectClaim, with result 1 in the body.
        this.result.addSource(liveData, this::handleApproveResponse);
    }

    public LiveData<Resource<Object>> getResult() {
        return result;
    }
}
