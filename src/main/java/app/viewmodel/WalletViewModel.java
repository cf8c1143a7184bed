/*
 * Loads wallet products, NFT product lists and details, and an NFC lookup, and publishes each on
 * its own mediator as a Resource. Each request builds a JSON body, calls the inherited api, and
 * attaches the reply to a post method. In every post method, "000000" yields success and a null
 * reply yields a failure with LanguageUtils.getErrorMessage(). Only the wallet-product path also
 * reads the stored "jwt_token" in MMKV and maps authorization codes to an invalid Resource. The
 * NFT list mediator holds just the items of the paged reply, not the paged wrapper.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.NfcRealEntity;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.SkcNftProList;
import com.dranono.mars.entity.WalletProduct;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import app.media.LanguageUtils;
import app.network.Resource;

import java.util.List;

public class WalletViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<BaseRespList<WalletProduct>>> walletProducts = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<List<SkcNftProList>>> nftProductList = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<SkcNftProDtl>> nftProductDetail = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<NfcRealEntity>> nfcReal = new MediatorLiveData<>();

    private void postWalletProducts(BaseResp<BaseRespList<WalletProduct>> resp) {
        // The token is checked when the reply arrives, not when the request is sent, so
        // requestWalletProducts always makes the call.
        MMKV user = MMKV.defaultMMKV();
        String token = user.decodeString("jwt_token");
        if (TextUtils.isEmpty(token) || "".equals(token)) {
            user.removeValueForKey("user_info");
            // With no token, it deletes the cached "user_info" and posts invalid with the reply's
            // message, or with a null message when the reply itself is null.
            walletProducts.setValue(Resource.invalid(resp != null ? resp.getMessage() : null));
            return;
        }

        if (resp == null) {
            walletProducts.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                walletProducts.setValue(Resource.success(resp.getData()));
            } else if ("JWT000".equals(resp.getCode()) || "JWT001".equals(resp.getCode())) {
                walletProducts.setValue(Resource.invalid(resp.getMessage()));
            } else if ("VISAUTH001".equals(resp.getCode())) {
                walletProducts.setValue(Resource.invalid(resp.getMessage()));
            } else {
                walletProducts.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postNfcReal(BaseResp<NfcRealEntity> resp) {
        if (resp == null) {
            nfcReal.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                nfcReal.setValue(Resource.success(resp.getData()));
            } else {
                nfcReal.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postNftProductDetail(BaseResp<SkcNftProDtl> resp) {
        if (resp == null) {
            nftProductDetail.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                nftProductDetail.setValue(Resource.success(resp.getData()));
            } else {
                nftProductDetail.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postNftProductList(BaseResp<BaseRespList<SkcNftProList>> resp) {
        if (resp == null) {
            nftProductList.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                // Unwraps getItems so that observers receive the list itself; any other fields of
                // the paged reply are not passed on.
                nftProductList.setValue(Resource.success(resp.getData().getItems()));
            } else {
                nftProductList.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    public LiveData<Resource<BaseRespList<WalletProduct>>> getWalletProducts() {
        return walletProducts;
    }

    public LiveData<Resource<NfcRealEntity>> getNfcReal() {
        return nfcReal;
    }

    public LiveData<Resource<SkcNftProDtl>> getNftProductDetail() {
        return nftProductDetail;
    }

    public LiveData<Resource<List<SkcNftProList>>> getNftProductList() {
        return nftProductList;
    }

    public void requestWalletProducts(String type) {
        JsonObject json = new JsonObject();
        // Sends only the type field.
        json.addProperty("type", type);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<BaseRespList<WalletProduct>>> walletListLive = api.walletProducts(body);
        walletProducts.addSource(walletListLive, this::postWalletProducts);
    }

    public void requestNfcReal(String key, String nfcId) {
        JsonObject json = new JsonObject();
        // The caller picks the key for nfcId, so one method serves any one-field lookup body; the
        // reply fills nfcReal.
        json.addProperty(key, nfcId);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<NfcRealEntity>> nfcRealLive = api.nfcReal(body);
        nfcReal.addSource(nfcRealLive, this::postNfcReal);
    }

    public void requestNftProductDetail(String key, String productId) {
        JsonObject json = new JsonObject();
        // As with requestNfcReal, the caller picks the key under which productId is sent, and the
        // reply fills nftProductDetail.
        json.addProperty(key, productId);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<SkcNftProDtl>> nftDetailLive = api.nftProductDetail(body);
        nftProductDetail.addSource(nftDetailLive, this::postNftProductDetail);
    }

    public void requestNftProductList(String brand, String type, int page, int rows) {
        JsonObject json = new JsonObject();
        // brand and type go out as strings and page and rows as JSON numbers; ("b", "t", 1, 20)
        // sends {"brand":"b","type":"t","page":1,"rows":20}.
        json.addProperty("brand", brand);
        json.addProperty("type", type);
        json.addProperty("page", page);
        json.addProperty("rows", rows);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<BaseRespList<SkcNftProList>>> walletListLive = api.nftProductList(body);
        nftProductList.addSource(walletListLive, this::postNftProductList);
    }
}
