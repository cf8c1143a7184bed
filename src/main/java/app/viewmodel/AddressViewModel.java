/*
 * Keeps a user's address entries in step with the server: loading the list, adding, updating and
 * deleting an entry. Each public method packs its arguments into a JSON body, posts it through the
 * api inherited from BaseViewModel, and attaches the returned LiveData as a source of one of four
 * MediatorLiveData fields. The matching private handler turns each reply into a Resource, success
 * when the code is "000000" and failed otherwise, and the screen reads it through the getters as
 * read-only LiveData. Only the list keeps track of its latest request; the other three fields take
 * replies from every request started on them.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressViewModel extends BaseViewModel {

    /**
     * Holds the latest address list as a Resource; it only changes once a request from
     * loadAddresses answers.
     */
    private final MediatorLiveData<Resource<List<Address>>> addressList = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> addResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> updateResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> deleteResult = new MediatorLiveData<>();

    public LiveData<Resource<List<Address>>> getAddressList() { return addressList; }
    public LiveData<Resource<Object>> getAddResult() { return addResult; }
    public LiveData<Resource<Object>> getUpdateResult() { return updateResult; }
    public LiveData<Resource<Object>> getDeleteResult() { return deleteResult; }

    /** The request whose reply addressList takes; an older one is detached. */
    private LiveData<BaseResp<List<Address>>> listSource;

    public void loadAddresses(String userId) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("userId", userId);
        // The body is sent as UTF-8 JSON, e.g. userId "42" becomes {"userId":"42"}.
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<List<Address>>> source = api.getAddressList(body);
        // Detaching the previous request before attaching the new one means a slow earlier reply
        // can no longer overwrite the list from a newer call; on the first call listSource is
        // still null and nothing is removed.
        if (listSource != null) addressList.removeSource(listSource);
        listSource = source;
        addressList.addSource(source, this::handleListResponse);
    }

    /**
     * A null reply gets the generic localized request-failed text; otherwise only the code
     * "000000" counts as success, and any other code carries the server's own message into the
     * failed Resource.
     */
    private void handleListResponse(BaseResp<List<Address>> resp) {
        if (resp == null) {
            addressList.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            addressList.setValue(Resource.success(resp.getData()));
        } else {
            addressList.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * Each argument is sent under its own name, from receiverName through recLevel.
     */
    public void addAddress(String receiverName, String area, String phone, String country, String countryCode, String province, String city, String region, String detailAddress, String recLevel) {
        // Every value is added with addProperty, so a null argument is stored as JSON null under
        // its key rather than being left out of the body.
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("receiverName", receiverName);
        reqBody.addProperty("area", area);
        reqBody.addProperty("phone", phone);
        reqBody.addProperty("country", country);
        reqBody.addProperty("countryCode", countryCode);
        reqBody.addProperty("province", province);
        reqBody.addProperty("city", city);
        reqBody.addProperty("region", region);
        reqBody.addProperty("detailAddress", detailAddress);
        reqBody.addProperty("recLevel", recLevel);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.addAddress(body);
        // The source is never removed, so each call adds one more request to addResult and every
        // reply, in whatever order they arrive, becomes its latest value.
        addResult.addSource(source, this::handleAddResponse);
    }

    /**
     * Same mapping as the list handler, written into addResult.
     */
    private void handleAddResponse(BaseResp<Object> resp) {
        if (resp == null) {
            addResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            addResult.setValue(Resource.success(resp.getData()));
        } else {
            addResult.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * Same body as addAddress with the entry's id in front.
     */
    public void updateAddress(String id, String receiverName, String area, String phone, String country, String countryCode, String province, String city, String region, String detailAddress, String recLevel) {
        // Apart from the leading id, the body has the same keys in the same order as in
        // addAddress.
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("id", id);
        reqBody.addProperty("receiverName", receiverName);
        reqBody.addProperty("area", area);
        reqBody.addProperty("phone", phone);
        reqBody.addProperty("country", country);
        reqBody.addProperty("countryCode", countryCode);
        reqBody.addProperty("province", province);
        reqBody.addProperty("city", city);
        reqBody.addProperty("region", region);
        reqBody.addProperty("detailAddress", detailAddress);
        reqBody.addProperty("recLevel", recLevel);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.updateAddress(body);
        // Like addResult, updateResult keeps every earlier request attached.
        updateResult.addSource(source, this::handleUpdateResponse);
    }

    private void handleUpdateResponse(BaseResp<Object> resp) {
        if (resp == null) {
            updateResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            updateResult.setValue(Resource.success(resp.getData()));
        } else {
            updateResult.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * Only the entry's id is sent, e.g. {"id":"7"}; the outcome lands in deleteResult through
     * handleDeleteResponse.
     */
    public void deleteAddress(String id) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("id", id);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.deleteAddress(body);
        deleteResult.addSource(source, this::handleDeleteResponse);
    }

    /**
     * Maps a null reply, the code "000000" and any other code the same way as the other handlers.
     */
    private void handleDeleteResponse(BaseResp<Object> resp) {
        if (resp == null) {
            deleteResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            deleteResult.setValue(Resource.success(resp.getData()));
        } else {
            deleteResult.setValue(Resource.failed(resp.getMessage()));
        }
    }
}
