/*
 * Forwards purchases to a PurchaseViewModel repository it owns and returns that repository's
 * single result LiveData as the purchase result.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.viewmodel.PurchaseViewModel;

public class ReportViewModel extends ViewModel {
    private final PurchaseViewModel repository = new PurchaseViewModel();

    /**
     * Forwards id, tranPwd, purchaseReceipt and note in that order.
     */
    public void purchase(String id, String tranPwd, String purchaseReceipt, String note) {
        // tranPwd is passed on as a plain String, unchanged.
        repository.purchase(id, tranPwd, purchaseReceipt, note);
    }

    public LiveData<Resource<Object>> getPurchaseResult() {
        return repository.getResult();
    }
}
