/*
 * Wraps a BallotDetailViewModel it creates. loadBallotDetails, placeOrder and submitKyc pass their
 * arguments straight through, and the two getters return the repository's details and
 * submit-result LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BallotDetailsEntity;

import app.network.Resource;
import app.viewmodel.BallotDetailViewModel;

import java.util.ArrayList;

public class BallotViewModel extends ViewModel {
    private final BallotDetailViewModel repository = new BallotDetailViewModel();

    /**
     * Forwards activityNo, skuCode and userAddressId in that order.
     */
    public void placeOrder(String activityNo, String skuCode, String userAddressId) {
        repository.placeOrder(activityNo, skuCode, userAddressId);
    }

    /**
     * kycList is handed on as the same ArrayList.
     */
    public void submitKyc(String activityNo, String skuCode, ArrayList<String> kycList) {
        repository.submitKyc(activityNo, skuCode, kycList);
    }

    /**
     * This is the only result getter this class offers after placeOrder or submitKyc.
     */
    public LiveData<Resource<Object>> getSubmitResult() {
        return repository.getSubmitResult();
    }

    /**
     * activityNo is passed unchanged; nothing here checks it for null or empty.
     */
    public void loadBallotDetails(String activityNo) {
        repository.loadBallotDetails(activityNo);
    }

    public LiveData<Resource<BallotDetailsEntity>> getBallotDetails() {
        return repository.getBallotDetails();
    }
}
