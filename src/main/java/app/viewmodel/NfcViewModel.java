/*
 * Runs the three NFC requests, a tag scan, a whitelist check for a tag and a key fetch, each
 * posting JSON through the api into its own Resource LiveData. Every handler maps a null reply to
 * the network-error message, code "000000" to a success with the payload, and other codes to a
 * failure with the server message. For NFC001 or NFC002 the TokenInterceptor also shows its toast.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.NfcKey;
import com.dranono.mars.entity.NfcScanResult;
import com.dranono.mars.entity.WhiteResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NfcViewModel extends BaseViewModel {
    /**
     * Null comes from a failed call or a non-2xx status, so it is reported as a network error
     * rather than a server message.
     */
    private void handleScanResponse(BaseResp<NfcScanResult> response) {
        if (response == null) {
            this.scanResult.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            this.scanResult.setValue(Resource.success(response.getData()));
        } else {
            this.scanResult.setValue(Resource.failed(response.getMessage()));
        }
    }

    private void handleWhiteResponse(BaseResp<WhiteResult> response) {
        if (response == null) {
            this.whiteResult.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            this.whiteResult.setValue(Resource.success(response.getData()));
        } else {
            this.whiteResult.setValue(Resource.failed(response.getMessage()));
        }
    }

    private void handleKeyResponse(BaseResp<NfcKey> response) {
        if (response == null) {
            this.keyResult.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }
        if ("000000".equals(response.getCode())) {
            this.keyResult.setValue(Resource.success(response.getData()));
        } else {
            this.keyResult.setValue(Resource.failed(response.getMessage()));
        }
    }

    /**
     * One mediator per request type keeps scan, whitelist and key replies apart for observers.
     */
    private final MediatorLiveData<Resource<NfcScanResult>> scanResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<WhiteResult>> whiteResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<NfcKey>> keyResult = new MediatorLiveData<>();
    public LiveData<Resource<NfcScanResult>> getScanResult() {
        return this.scanResult;
    }

    public LiveData<Resource<WhiteResult>> getWhiteResult() {
        return this.whiteResult;
    }

    public LiveData<Resource<NfcKey>> getKeyResult() {
        return this.keyResult;
    }

    /**
     * Sends {"tagUid":..,"payload":..}; the request fires only when scanResult has an active
     * observer.
     */
    public void scan(String tagUid, String payload) {
        JsonObject params = new JsonObject();
        params.addProperty("tagUid", tagUid);
        params.addProperty("payload", payload);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<NfcScanResult>> liveData = this.api.scanNfc(body);
        this.scanResult.addSource(liveData, this::handleScanResponse);
    }

    /**
     * Sends the tag UID alone, under the same tagUid key the scan uses.
     */
    public void checkWhite(String tag) {
        JsonObject params = new JsonObject();
        params.addProperty("tagUid", tag);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<WhiteResult>> liveData = this.api.checkWhiteList(body);
        this.whiteResult.addSource(liveData, this::handleWhiteResponse);
    }

    public void loadKey() {
        // An empty object, so the body is "{}"; the key request takes no parameters from the
        // caller.
        JsonElement params = new JsonObject();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<NfcKey>> liveData = this.api.getNfcKey(body);
        // Every call adds another source, so repeated loads each deliver into keyResult.
        this.keyResult.addSource(liveData, this::handleKeyResponse);
    }
}
