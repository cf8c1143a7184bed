package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.NfcKey;
import com.dranono.mars.entity.NfcScanResult;
import com.dranono.mars.entity.WhiteResult;

import app.network.Resource;

/**
 * Calls return nothing; results come through three separate LiveData getters.
 */
public class NfcViewModel extends ViewModel {
    private final app.viewmodel.NfcViewModel repository =
            new app.viewmodel.NfcViewModel();

    public LiveData<Resource<NfcScanResult>> getNfcScanResult() {
        return repository.getScanResult();
    }

    public LiveData<Resource<WhiteResult>> getWhiteResult() {
        return repository.getWhiteResult();
    }

    public LiveData<Resource<NfcKey>> getNfcKey() {
        return repository.getKeyResult();
    }

    /**
     * Passes type and txId to scan.
     */
    public void bindNfc(String type, String txId) {
        repository.scan(type, txId);
    }

    /**
     * Passes pubKey to checkWhite.
     */
    public void unbindNfc(String pubKey) {
        repository.checkWhite(pubKey);
    }

    public void resetNfc() {
        repository.loadKey();
    }
}
