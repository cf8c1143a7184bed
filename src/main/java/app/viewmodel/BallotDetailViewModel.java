/*
 * Loads one ballot activity's details and submits an order for it, either with a kycList of ids or
 * with a single user address id. loadBallotDetails feeds ballotDetails; submitKyc and placeOrder
 * both post to api.submitOrder and both report into the shared submitResult, so an observer sees
 * the latest reply from either without knowing which call made it. Every handler marks the code
 * "000000" as success and otherwise passes on the server message or a localized failure text.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BallotDetailsEntity;
import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BallotDetailViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<BallotDetailsEntity>> ballotDetails = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> submitResult = new MediatorLiveData<>();

    public LiveData<Resource<BallotDetailsEntity>> getBallotDetails() { return ballotDetails; }
    public LiveData<Resource<Object>> getSubmitResult() { return submitResult; }

    public void loadBallotDetails(String activityNo) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("activityNo", activityNo);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<BallotDetailsEntity>> source = api.getBallotDetails(body);
        ballotDetails.addSource(source, this::handleDetailsResponse);
    }

    /**
     * A null reply and non-success codes both end in a failed Resource; only success carries the
     * details entity.
     */
    private void handleDetailsResponse(BaseResp<BallotDetailsEntity> resp) {
        if (resp == null) {
            ballotDetails.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            ballotDetails.setValue(Resource.success(resp.getData()));
        } else {
            ballotDetails.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * Each id in userAddressId becomes one string in the kycList array, e.g. activityNo "A1",
     * skuCode "S1" and ["5","9"] give {"activityNo":"A1","skuCode":"S1","kycList":["5","9"]}; an
     * empty list sends [] and a null list throws in the loop.
     */
    public void submitKyc(String activityNo, String skuCode,ArrayList<String> userAddressId) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("activityNo", activityNo);
        reqBody.addProperty("skuCode", skuCode);
        JsonArray dataArray = new JsonArray();
        for (String str : userAddressId) {
            dataArray.add(str);
        }
        reqBody.add("kycList", dataArray);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.submitOrder(body);
        submitResult.addSource(source, this::handleKycResponse);
    }

    /**
     * Identical in logic to handleOrderResponse.
     */
    private void handleKycResponse(BaseResp<Object> resp) {
        if (resp == null) {
            submitResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            submitResult.setValue(Resource.success(resp.getData()));
        } else {
            submitResult.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * Unlike submitKyc, the id is sent as a single userAddressId string and no kycList key is
     * included.
     */
    public void placeOrder(String activityNo, String skuCode,String userAddressId) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("activityNo", activityNo);
        reqBody.addProperty("skuCode", skuCode);
        reqBody.addProperty("userAddressId", userAddressId);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.submitOrder(body);
        // Attached to the same submitResult as submitKyc's requests, with a handler of identical
        // logic.
        submitResult.addSource(source, this::handleOrderResponse);
    }

    private void handleOrderResponse(BaseResp<Object> resp) {
        if (resp == null) {
            submitResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            submitResult.setValue(Resource.success(resp.getData()));
        } else {
            submitResult.setValue(Resource.failed(resp.getMessage()));
        }
    }
}
