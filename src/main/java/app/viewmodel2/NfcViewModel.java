package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v;

import com.dranono.mars.entity.NfcKey;
import com.dranono.mars.entity.NfcScanResult;
import com.dranono.mars.entity.WhiteResult;

import app.network.Resource;

/**
 * Calls return nothing; results come through three separate LiveData getters.
 */
public class NfcViewModel extends v {
    private final app.viewmodel.NfcViewModel repository =
            new app.viewmodel.NfcViewModel();

    public LiveData<Resource<NfcScanResult>> getNfcScanResult() {
        return repository.getNfcScan();
    }

    public LiveData<Resource<WhiteResult>> getWhiteResult() {
        return repository.getWhiteCheck();
    }

    public LiveData<Resource<NfcKey>> getNfcKey() {
        return repository.getNfcKey();
    }

    /**
     * Passes type and txId to checkWhiteList.
     */
    public void bindNfc(String type, String txId) {
        repository.checkWhiteList(type, txId);
    }

    /**
     * Passes pubKey to loadNfcKey.
     */
    public void unbindNfc(String pubKey) {
        repository.loadNfcKey(pubKey);
    }

    public void resetNfc() {
        repository.requestNfcScan();
    }
}
