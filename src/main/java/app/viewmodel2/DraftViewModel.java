/*
 * Routes receipt confirmation through an OrderCancelViewModel repository. confirmReceipt forwards
 * the order number, and getReceiptResult returns that repository's cancel-result LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.viewmodel.OrderCancelViewModel;

public class DraftViewModel extends ViewModel {
    private final OrderCancelViewModel repository = new OrderCancelViewModel();

    public LiveData<Resource<Object>> getReceiptResult() {
        return repository.getCancelResult();
    }

    /**
     * Passes orderNumber to requestCancelOrder, the call that confirms receipt; returns nothing.
     */
    public void confirmReceipt(String orderNumber) {
        repository.requestCancelOrder(orderNumber);
    }
}
