/*
 * Manages the user's addresses through an AddressViewModel repository it owns. The add, update,
 * delete and load calls forward their fields unchanged, and each getter returns one of the
 * repository's result LiveData for observers.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.Address;

import app.network.Resource;
import app.viewmodel.AddressViewModel;

import java.util.List;

public class ProfileViewModel extends ViewModel {
    private final AddressViewModel repository = new AddressViewModel();

    /**
     * The ten string fields are forwarded to addAddress in this exact order. Swapping two of these
     * same-typed arguments would still compile but would send the wrong fields.
     */
    public void submitAddress(String receiverName, String area, String phone, String country,
                              String countryCode, String province, String city, String region,
                              String detailAddress, String recLevel) {
        repository.addAddress(receiverName, area, phone, country, countryCode, province, city, region, detailAddress, recLevel);
    }

    public void removeAddress(String id) {
        repository.deleteAddress(id);
    }

    /**
     * id comes first, followed by the same ten fields in the same order as submitAddress.
     */
    public void updateAddress(String id, String receiverName, String area, String phone,
                              String country, String countryCode, String province, String city,
                              String region, String detailAddress, String recLevel) {
        repository.updateAddress(id, receiverName, area, phone, country, countryCode, province, city, region, detailAddress, recLevel);
    }

    /**
     * Returns the repository's add-result LiveData under the name submit status.
     */
    public LiveData<Resource<Object>> getSubmitStatus() {
        return repository.getAddResult();
    }

    /**
     * Returns the repository's list LiveData; loadAddresses is the only method here that takes a
     * user id.
     */
    public LiveData<Resource<List<Address>>> getAddressList() {
        return repository.getAddressList();
    }

    public LiveData<Resource<Object>> getDeleteStatus() {
        return repository.getDeleteResult();
    }

    public LiveData<Resource<Object>> getUpdateStatus() {
        return repository.getUpdateResult();
    }

    /**
     * Passes userId to loadAddresses; returns nothing.
     */
    public void loadAddresses(String userId) {
        repository.loadAddresses(userId);
    }
}
