/*
 * Sends three JSON requests for an address-review flow and exposes each reply as a Resource on its
 * own MediatorLiveData. The three requests look up an owner id from a blockchain and address,
 * query review records, and submit a review. Each request method builds a JSON body, asks the
 * inherited api for a LiveData of the reply, and attaches it as a source whose observer maps the
 * reply through the matching post method. A reply succeeds only when its code equals "000000". A
 * null reply fails with LanguageUtils.getErrorMessage(), and any other code fails with the
 * server's message. Sources deliver only while the mediator has an active observer, so a screen
 * must observe the getter's LiveData to receive anything.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.AddressReviewInfo;
import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.OwnerIdByAddressInfo;
import com.dranono.mars.entity.QueryReviewInfo;
import com.dranono.mars.entity.UserInfo;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import app.media.LanguageUtils;
import app.network.Resource;

public class AddressReviewViewModel extends BaseViewModel {

    /**
     * Each mediator below gains one source per call of its request method, so its observers see
     * one Resource for each reply that arrives.
     */
    private final MediatorLiveData<Resource<QueryReviewInfo>> reviewInfo = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<AddressReviewInfo>> addressReviewInfo = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<OwnerIdByAddressInfo>> ownerIdInfo = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> submitResult = new MediatorLiveData<>();

    /**
     * Runs as the source observer, which MediatorLiveData calls on the main thread, so setValue is
     * allowed here.
     */
    private void postOwnerIdInfo(BaseResp<OwnerIdByAddressInfo> resp) {
        if (resp == null) {
            ownerIdInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                ownerIdInfo.setValue(Resource.success(resp.getData()));
            } else {
                ownerIdInfo.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postReviewInfo(BaseResp<QueryReviewInfo> resp) {
        if (resp == null) {
            reviewInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                reviewInfo.setValue(Resource.success(resp.getData()));
            } else {
                reviewInfo.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postSubmitResult(BaseResp<Object> resp) {
        if (resp == null) {
            submitResult.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                // Success always carries null, so submitResult observers learn only that the
                // submit was accepted and get no payload from the reply.
                submitResult.setValue(Resource.success(null));
            } else {
                submitResult.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    public LiveData<Resource<AddressReviewInfo>> getAddressReviewInfo() {
        return addressReviewInfo;
    }

    public LiveData<Resource<OwnerIdByAddressInfo>> getOwnerIdInfo() {
        return ownerIdInfo;
    }

    public LiveData<Resource<QueryReviewInfo>> getReviewInfo() {
        return reviewInfo;
    }

    public LiveData<Resource<Object>> getSubmitResult() {
        return submitResult;
    }

    /**
     * Sends a two-field body such as {"blockchain":"b","address":"a"}; the reply lands in
     * ownerIdInfo through postOwnerIdInfo.
     */
    public void requestOwnerIdByAddress(String blockchain, String address) {
        JsonObject json = new JsonObject();
        json.addProperty("blockchain", blockchain);
        json.addProperty("address", address);

        // Gson's toString gives compact JSON text, which OkHttp wraps as a UTF-8 JSON request
        // body.
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<OwnerIdByAddressInfo>> ownerIdByAddressLive = api.ownerIdByAddress(body);
        ownerIdInfo.addSource(ownerIdByAddressLive, this::postOwnerIdInfo);
    }

    /**
     * 查询转移地址审核记录
     */
    public void requestReviewInfo(String nftRecId) {
        JsonObject json = new JsonObject();
        // The nftRecId argument is sent under the key "ownerId", not under its own name.
        json.addProperty("ownerId", nftRecId);

        // The result field is fixed at 1 for every query made here, so callers cannot ask for
        // other values.
        json.addProperty("result", 1);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<QueryReviewInfo>> queryReviewLive = api.reviewInfo(body);
        reviewInfo.addSource(queryReviewLive, this::postReviewInfo);
    }


    /**
     *
     * @param nftRecId  nft实例ID
     * @param toUserId  接收人用户ID
     * @param toAddress 接收人地址
     * @param notes     备注
     * @param token     token
     * @param verifyCode 验证码
     */
    public void submitAddressReview(String nftRecId, String toUserId, String toAddress, String notes, String token, String verifyCode) {
        // Precondition: a UserInfo must be stored in MMKV under "user_info", because its username
        // is read without a check to fill the body.
        UserInfo user = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);

        // The body carries the six arguments under server-side names (toUserId becomes
        // "recvOwnerId", toAddress becomes "address"), plus the stored username.
        JsonObject json = new JsonObject();
        json.addProperty("nftRecId", nftRecId);
        json.addProperty("recvOwnerId", toUserId);
        json.addProperty("address", toAddress);
        json.addProperty("notes", notes);
        json.addProperty("username", user.getUsername());
        json.addProperty("token", token);
        json.addProperty("verifyCode", verifyCode);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<Object>> addressReviewLive = api.submitAddressReview(body);
        submitResult.addSource(addressReviewLive, this::postSubmitResult);
    }
}
