/*
 * Gives screens four WalletViewModel results as LiveData and forwards each load call to the
 * matching request method of its own WalletViewModel. A screen observes a getter, then calls the
 * paired load method. The values come from whatever LiveData WalletViewModel returns, and this
 * class keeps no state beyond that instance.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.NfcRealEntity;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.SkcNftProList;
import com.dranono.mars.entity.WalletProduct;

import app.network.Resource;
import app.viewmodel.WalletViewModel;

import java.util.List;

/**
 * The wallet and NFT screens' view of WalletViewModel: four calls, each read through its own getter.
 */
public class NftVerifyViewModel extends ViewModel {
    /**
     * Each view model creates its own repository, so results live as long as this ViewModel,
     * across configuration changes.
     */
    private final WalletViewModel repository = new WalletViewModel();

    public LiveData<Resource<BaseRespList<WalletProduct>>> getProductsResult() {
        return repository.getWalletProducts();
    }

    public void loadProducts(String productType) {
        repository.requestWalletProducts(productType);
    }

    public LiveData<Resource<NfcRealEntity>> getNfcRealData() {
        return repository.getNfcReal();
    }

    public void verifyNfc(String key, String nfcUid) {
        repository.requestNfcReal(key, nfcUid);
    }

    public LiveData<Resource<SkcNftProDtl>> getProductDetailResult() {
        return repository.getNftProductDetail();
    }

    public void loadProductDetail(String key, String value) {
        repository.requestNftProductDetail(key, value);
    }

    public LiveData<Resource<List<SkcNftProList>>> getCollectionResult() {
        return repository.getNftProductList();
    }

    /**
     * page and rows are passed on unchanged; which page comes next is left to the caller.
     */
    public void loadCollection(String brand, String type, int page, int rows) {
        repository.requestNftProductList(brand, type, page, rows);
    }
}
