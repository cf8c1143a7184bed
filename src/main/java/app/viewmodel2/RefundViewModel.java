package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.viewmodel.ClaimDecisionViewModel;

/**
 * Both calls take a claim's id. Only one LiveData getter is exposed for them.
 */
public class RefundViewModel extends ViewModel {
    private final ClaimDecisionViewModel repository = new ClaimDecisionViewModel();

    public void approveClaim(String id) {
        repository.approveClaim(id);
    }

    public void rejectClaim(String id) {
        repository.rejectClaim(id);
    }

    public LiveData<Resource<Object>> getDecisionResult() {
        return repository.getResult();
    }
}
