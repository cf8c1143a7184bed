package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.viewmodel.ClaimDecisionViewModel;

/**
 * Both calls take an orderId. Only one LiveData getter is exposed for them.
 */
public class RefundViewModel extends ViewModel {
    private final ClaimDecisionViewModel repository = new ClaimDecisionViewModel();

    public void submitRefund(String orderId) {
        repository.approveClaim(orderId);
    }

    public void checkRefund(String orderId) {
        repository.rejectClaim(orderId);
    }

    public LiveData<Resource<Object>> getRefundStatus() {
        return repository.getResult();
    }
}
