package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.viewmodel.PurchaseViewModel;

public class ReportViewModel extends ViewModel {
    private final PurchaseViewModel repository = new PurchaseViewModel();

    /**
     * Forwards rid, channelId, txId and items in that order.
     */
    public void submitReport(String rid, String channelId, String txId, String items) {
        repository.purchase(rid, channelId, txId, items);
    }

    public LiveData<Resource<Object>> getReportStatus() {
        return repository.getResult();
    }
}
