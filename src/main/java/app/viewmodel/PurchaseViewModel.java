/*
 * Submits a purchase with id, transaction password, receipt and note through the api and reports
 * only whether it succeeded. Code "000000" gives a success with null data, and any other code or a
 * null reply gives a failure with a message.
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

public class PurchaseViewModel extends BaseViewModel {
    private void handlePurchaseResponse(BaseResp<Object> response) {
        if (response == null) {
            result.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }

        if ("000000".equals(response.getCode())) {
            // The response payload is dropped; observers see only the status.
            result.setValue(Resource.success(null));
        } else {
            result.setValue(Resource.failed(response.getMessage()));
        }
    }

    private final MediatorLiveData<Resource<Object>> result = new MediatorLiveData<>();

    public void purchase(String id, String tranPwd, String purchaseReceipt, String note) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("tranPwd", tranPwd);
        params.addProperty("purchaseReceipt", purchaseReceipt);
        params.addProperty("note", note);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<Object>> liveData = this.api.purchase(body);
        // The request is sent once result has an active observer, and each call adds one more
        // source.
        this.result.addSource(liveData, this::handlePurchaseResponse);
    }

    public LiveData<Resource<Object>> getResult() {
        return result;
    }
}
