package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v;

import app.network.Resource;
import app.viewmodel.OrderCancelViewModel;

/**
 * Exposes the OrderCancelViewModel cancel result.
 */
public class DraftViewModel extends v {
    private final OrderCancelViewModel repository = new OrderCancelViewModel();

    public LiveData<Resource<Object>> getStatus() {
        return repository.getCancelResult();
    }

    /**
     * Passes orderId to loadOrderCancel; returns nothing.
     */
    public void saveDraft(String orderId) {
        repository.loadOrderCancel(orderId);
    }
}
