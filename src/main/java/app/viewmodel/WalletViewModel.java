package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.NfcRealEntity;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.SkcNftProList;
import com.dranono.mars.entity.WalletProduct;
import com.google.gson.z;
import com.tencent.mmkv.MMKV;

import app.media.LanguageUtils;
import app.network.Resource;

import java.util.List;

/**
 * Wallet and NFT screens. Only the wallet product stream checks the stored token and the token
 * error codes. The other three map replies plainly: "000000" is success, other codes are failed
 * with the server message, and a null reply is failed with the LanguageUtils error text.
 */
public class WalletViewModel extends BaseViewModel {

    private final o<Resource<BaseRespList<WalletProduct>>> walletProducts = new o<>();
    private final o<Resource<List<SkcNftProList>>> nftProductList = new o<>();
    private final o<Resource<SkcNftProDtl>> nftProductDetail = new o<>();
    private final o<Resource<NfcRealEntity>> nfcReal = new o<>();

    private void postWalletProducts(BaseResp<BaseRespList<WalletProduct>> resp) {
        // The token is checked again when the reply arrives. If it is missing, invalid is posted
        // even for a successful reply, carrying the reply message or null.
        MMKV user = MMKV.l();
        String token = user.h("jwt_token");
        if (TextUtils.isEmpty(token) || "".equals(token)) {
            user.z("user_info");
            walletProducts.l(Resource.invalid(resp != null ? resp.getMessage() : null));
            return;
        }

        if (resp == null) {
            walletProducts.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                BaseRespList<WalletProduct> list = resp.getData();
                walletProducts.l(Resource.success(list));
            } else if ("JWT000".equals(resp.getCode()) || "JWT001".equals(resp.getCode())) {
                walletProducts.l(Resource.invalid(resp.getMessage()));
            } else if ("VISAUTH001".equals(resp.getCode())) {
                walletProducts.l(Resource.invalid(resp.getMessage()));
            } else {
                walletProducts.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postNfcReal(BaseResp<NfcRealEntity> resp) {
        if (resp == null) {
            nfcReal.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                nfcReal.l(Resource.success(resp.getData()));
            } else {
                nfcReal.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postNftProductDetail(BaseResp<SkcNftProDtl> resp) {
        if (resp == null) {
            nftProductDetail.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                nftProductDetail.l(Resource.success(resp.getData()));
            } else {
                nftProductDetail.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postNftProductList(BaseResp<BaseRespList<SkcNftProList>> resp) {
        if (resp == null) {
            nftProductList.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            // Success unwraps the page to its item list, so observers get a plain List without the
            // page fields. data must not be null here or getItems throws.
            if ("000000".equals(resp.getCode())) {
                BaseRespList<SkcNftProList> baseResp = resp.getData();
                nftProductList.l(Resource.success(baseResp.getItems()));
            } else {
                nftProductList.l(Resource.failed(resp.getMessage()));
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
        z json = new z();
        json.k("type", type);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<BaseRespList<WalletProduct>>> walletListLive = api.walletProducts(body);
        walletProducts.m(walletListLive, this::postWalletProducts);
    }

    public void requestNfcReal(String key, String nfcId) {
        z json = new z();
        // The caller chooses the key for nfcId, and the body holds only that field.
        json.k(key, nfcId);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<NfcRealEntity>> nfcRealLive = api.nfcReal(body);
        nfcReal.m(nfcRealLive, this::postNfcReal);
    }

    public void requestNftProductDetail(String key, String productId) {
        z json = new z();
        // productId is sent under the caller's key, and the body holds only that field.
        json.k(key, productId);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<SkcNftProDtl>> nftDetailLive = api.nftProductDetail(body);
        nftProductDetail.m(nftDetailLive, this::postNftProductDetail);
    }

    public void requestNftProductList(String queryType, String queryValue, int page, int rows) {
        z json = new z();
        // queryType is sent under "brand" and queryValue under "type". page and rows go as given.
        json.k("brand", queryType);
        json.k("type", queryValue);
        json.j("page", page);
        json.j("rows", rows);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<BaseRespList<SkcNftProList>>> walletListLive = api.nftProductList(body);
        nftProductList.m(walletListLive, this::postNftProductList);
    }
}
