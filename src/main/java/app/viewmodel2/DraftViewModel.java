package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.viewmodel.OrderCancelViewModel;

/**
 * Exposes the OrderCancelViewModel cancel result.
 */
public class DraftViewModel extends ViewModel {
    private final OrderCancelViewModel repository = new OrderCancelViewModel();

    public LiveData<Resource<Object>> getStatus() {
        return repository.getCancelResult();
    }

    /**
     * Passes orderId to requestCancelOrder; returns nothing.
     */
    public void saveDraft(String orderId) {
        repository.requestCancelOrder(orderId);
    }
}
