package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.AddressReviewInfo;
import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.OwnerIdByAddressInfo;
import com.dranono.mars.entity.QueryReviewInfo;
import com.dranono.mars.entity.UserInfo;
import com.google.gson.z;
import com.tencent.mmkv.MMKV;

import app.media.LanguageUtils;
import app.network.Resource;

/**
 * Address-transfer review screens. Each stream follows the same rule: "000000" is success, other
 * codes are failed with the server message, and a null reply is failed with the LanguageUtils
 * error text.
 */
public class AddressReviewViewModel extends BaseViewModel {

    private final o<Resource<QueryReviewInfo>> reviewInfo = new o<>();
    private final o<Resource<AddressReviewInfo>> addressReviewInfo = new o<>();
    private final o<Resource<OwnerIdByAddressInfo>> ownerIdInfo = new o<>();
    private final o<Resource<Object>> submitResult = new o<>();

    private void postOwnerIdInfo(BaseResp<OwnerIdByAddressInfo> resp) {
        if (resp == null) {
            ownerIdInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                ownerIdInfo.l(Resource.success(resp.getData()));
            } else {
                ownerIdInfo.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postReviewInfo(BaseResp<QueryReviewInfo> resp) {
        if (resp == null) {
            reviewInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                reviewInfo.l(Resource.success(resp.getData()));
            } else {
                reviewInfo.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postSubmitResult(BaseResp<Object> resp) {
        if (resp == null) {
            submitResult.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                // Success posts null data, so observers of getSubmitResult should check the status
                // only and never read data.
                submitResult.l(Resource.success(null));
            } else {
                submitResult.l(Resource.failed(resp.getMessage()));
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

    public void requestOwnerIdByAddress(String blockchain, String address) {
        z json = new z();
        json.k("blockchain", blockchain);
        json.k("address", address);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<OwnerIdByAddressInfo>> ownerIdByAddressLive = api.ownerIdByAddress(body);
        ownerIdInfo.m(ownerIdByAddressLive, this::postOwnerIdInfo);
    }

    /**
     * 查询转移地址审核记录
     */
    public void requestReviewInfo(String nftRecId) {
        // nftRecId is sent under the key "ownerId". result is fixed, so callers cannot vary it.
        z json = new z();
        json.k("ownerId", nftRecId);

        json.j("result", 1);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<QueryReviewInfo>> queryReviewLive = api.reviewInfo(body);
        reviewInfo.m(queryReviewLive, this::postReviewInfo);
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
        // The username sent comes from the stored user_info profile, not from the arguments, so a
        // profile must be stored before this call.
        UserInfo user = MMKV.l().f("user_info", UserInfo.class);

        z json = new z();
        json.k("nftRecId", nftRecId);
        // toUserId goes out as recvOwnerId and toAddress as address.
        json.k("recvOwnerId", toUserId);
        json.k("address", toAddress);
        json.k("notes", notes);
        json.k("username", user.getUsername());
        json.k("token", token);
        json.k("verifyCode", verifyCode);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<Object>> addressReviewLive = api.submitAddressReview(body);
        submitResult.m(addressReviewLive, this::postSubmitResult);
    }
}
