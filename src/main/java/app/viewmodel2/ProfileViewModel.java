package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.Address;

import app.network.Resource;
import app.viewmodel.AddressViewModel;

import java.util.List;

/**
 * Each instance creates its own AddressViewModel, so results are not shared between instances.
 */
public class ProfileViewModel extends ViewModel {
    private final AddressViewModel repository = new AddressViewModel();

    /**
     * All ten fields are forwarded in the same order. The repository's parameter order must match,
     * since every field is a String and a swap would still compile.
     */
    public void submitAddress(String userId, String country, String state, String city,
                              String postalCode, String name, String phone, String address1,
                              String address2, String address3) {
        repository.addAddress(userId, country, state, city, postalCode, name, phone, address1, address2, address3);
    }

    /**
     * Returns nothing; any outcome is read through the LiveData getters.
     */
    public void removeAddress(String userId) {
        repository.deleteAddress(userId);
    }

    /**
     * addrId comes first, followed by the same ten fields in the same order as submitAddress.
     */
    public void updateAddress(String addrId, String userId, String country, String state,
                              String city, String postalCode, String name, String phone,
                              String address1, String address2, String address3) {
        repository.updateAddress(addrId, userId, country, state, city, postalCode, name, phone, address1, address2, address3);
    }

    public LiveData<Resource<Object>> getSubmitStatus() {
        return repository.getAddResult();
    }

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
     * Passes addrId to loadAddresses; returns nothing.
     */
    public void setDefaultAddress(String addrId) {
        repository.loadAddresses(addrId);
    }
}
