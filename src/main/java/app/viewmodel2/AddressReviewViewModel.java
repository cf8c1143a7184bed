/*
 * Lifecycle-scoped facade over an app.viewmodel.AddressReviewViewModel created with each instance.
 * The load, query and submit methods forward their arguments to that repository. The getters
 * expose the repository's LiveData under different names for observers.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.AddressReviewInfo;
import com.dranono.mars.entity.OwnerIdByAddressInfo;
import com.dranono.mars.entity.QueryReviewInfo;

import app.network.Resource;

public class AddressReviewViewModel extends ViewModel {
    /**
     * The name is fully qualified because the repository class has the same simple name as this
     * one. It lives as long as this ViewModel, so its LiveData survives configuration changes.
     */
    private final app.viewmodel.AddressReviewViewModel repository =
            new app.viewmodel.AddressReviewViewModel();

    public LiveData<Resource<AddressReviewInfo>> getAddressReview() {
        return repository.getAddressReviewInfo();
    }

    public LiveData<Resource<OwnerIdByAddressInfo>> getOwnerIdByAddress() {
        return repository.getOwnerIdInfo();
    }

    public LiveData<Resource<QueryReviewInfo>> getQueryReview() {
        return repository.getReviewInfo();
    }

    /**
     * Reads repository.getSubmitResult, the LiveData named for submissions such as submitReview.
     */
    public LiveData<Resource<Object>> getReviewResult() {
        return repository.getSubmitResult();
    }

    /**
     * Passes blockchain and address to requestOwnerIdByAddress.
     */
    public void loadOwnerIdByAddress(String blockchain, String address) {
        repository.requestOwnerIdByAddress(blockchain, address);
    }

    /**
     * Passes ownerId to requestReviewInfo.
     */
    public void queryReview(String ownerId) {
        repository.requestReviewInfo(ownerId);
    }

    public void submitReview(String nftRecId, String toUserId, String toAddress, String notes,
                             String token, String verifyCode) {
        repository.submitAddressReview(nftRecId, toUserId, toAddress, notes, token, verifyCode);
    }
}
