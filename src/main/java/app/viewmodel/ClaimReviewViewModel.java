/*
 * Fetches review details for one claim through getClaimReviewInfo and exposes them as a Resource.
 * Success carries the ClaimReviewInfo, while a null response or a code other than "000000" becomes
 * a failure.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.ClaimReviewInfo;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClaimReviewViewModel extends BaseViewModel {
    /**
     * Null means the call failed or returned a non-2xx status, so it maps to the generic
     * network-error text.
     */
    private void handleReviewResponse(BaseResp<ClaimReviewInfo> response) {
        if (response == null) {
            this.reviewInfo.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }

        if ("000000".equals(response.getCode())) {
            this.reviewInfo.setValue(Resource.success(response.getData()));
        } else {
            this.reviewInfo.setValue(Resource.failed(response.getMessage()));
        }
    }

    private final MediatorLiveData<Resource<ClaimReviewInfo>> reviewInfo = new MediatorLiveData<>();

    /**
     * Posts {"id":<id>} as JSON; the request goes out only once reviewInfo has an active observer,
     * because the mediator starts its source then.
     */
    public void loadReviewInfo(String id) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<ClaimReviewInfo>> liveData = this.api.getClaimReviewInfo(body);
        this.reviewInfo.addSource(liveData, this::handleReviewResponse);
    }

    public LiveData<Resource<ClaimReviewInfo>> getReviewInfo() { return this.reviewInfo; }
}
