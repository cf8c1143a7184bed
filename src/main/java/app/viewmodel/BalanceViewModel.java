/*
 * Loads the balance for one asset type and publishes it as a Resource through getBalance.
 * loadBalance posts {"assetType": ...} through the shared api and attaches the reply as a source
 * of balance, whose handler sets success on code "000000" and failed otherwise.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.Balance;
import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BalanceViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<Balance>> balance = new MediatorLiveData<>();

    public LiveData<Resource<Balance>> getBalance() { return balance; }

    public void loadBalance(String assetType) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("assetType", assetType);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Balance>> source = api.getBalance(body);
        // Sources are never detached, so after several calls with different asset types the value
        // held is whichever reply arrived last, which is not always the one requested last.
        balance.addSource(source, this::handleBalanceResponse);
    }

    private void handleBalanceResponse(BaseResp<Balance> resp) {
        if (resp == null) {
            balance.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            balance.setValue(Resource.success(resp.getData()));
        } else {
            balance.setValue(Resource.failed(resp.getMessage()));
        }
    }
}
