package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v;

import com.dranono.mars.entity.AddressReviewInfo;
import com.dranono.mars.entity.OwnerIdByAddressInfo;
import com.dranono.mars.entity.QueryReviewInfo;

import app.network.Resource;

/**
 * Four LiveData getters; the three calls return nothing.
 */
public class AddressReviewViewModel extends v {
    private final app.viewmodel.AddressReviewViewModel repository =
            new app.viewmodel.AddressReviewViewModel();

    public LiveData<Resource<AddressReviewInfo>> getAddressReview() {
        return repository.getAddressReview();
    }

    public LiveData<Resource<OwnerIdByAddressInfo>> getOwnerIdByAddress() {
        return repository.getOwnerIdByAddress();
    }

    public LiveData<Resource<QueryReviewInfo>> getQueryReview() {
        return repository.getQueryReview();
    }

    public LiveData<Resource<Object>> getReviewResult() {
        return repository.getReviewResult();
    }

    /**
     * Passes projectName and taxNo to loadOwnerIdByAddress.
     */
    public void reviewAddress(String projectName, String taxNo) {
        repository.loadOwnerIdByAddress(projectName, taxNo);
    }

    /**
     * Passes ownerId to loadQueryReview.
     */
    public void queryReview(String ownerId) {
        repository.loadQueryReview(ownerId);
    }

    /**
     * Forwards its six strings in this order; all are Strings, so a swap would still compile.
     */
    public void submitReview(String rid, String imgUrl, String receivePhone, String receiverName,
                             String email, String denialReason) {
        repository.submitReview(rid, imgUrl, receivePhone, receiverName, email, denialReason);
    }
}
