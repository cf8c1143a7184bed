/*
 * Forwards NFC tag scans, white-list checks and key loads to an app.viewmodel.NfcViewModel it
 * owns. It exposes three of that repository's LiveData: the scan result, the white result and the
 * key result.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.NfcKey;
import com.dranono.mars.entity.NfcScanResult;
import com.dranono.mars.entity.WhiteResult;

import app.network.Resource;

/**
 * Each instance owns its own repository, so two NfcViewModel instances do not share a repository
 * or its LiveData.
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
     * Passes tagUid and payload to scan.
     */
    public void scan(String tagUid, String payload) {
        repository.scan(tagUid, payload);
    }

    /**
     * Passes tagUid to checkWhite.
     */
    public void checkWhiteList(String tagUid) {
        repository.checkWhite(tagUid);
    }

    public void loadNfcKey() {
        repository.loadKey();
    }
}
