/*
 * Exposes a balance LiveData from an app.viewmodel.BalanceViewModel it owns and forwards
 * loadBalance to it. The fully qualified name avoids a clash with this class's own name.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.Balance;

import app.network.Resource;

public class BalanceViewModel extends ViewModel {
    private final app.viewmodel.BalanceViewModel repository =
            new app.viewmodel.BalanceViewModel();

    public LiveData<Resource<Balance>> getBalance() {
        return repository.getBalance();
    }

    /**
     * Passes assetType to loadBalance; returns nothing.
     */
    public void loadBalance(String assetType) {
        repository.loadBalance(assetType);
    }
}
