/*
 * Requests a verification code through an app.viewmodel.VerifyCodeViewModel it owns and exposes
 * that repository's verify-code LiveData. The fully qualified type avoids a clash with this
 * class's own name.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.VerifyCode;

import app.network.Resource;

public class VerifyCodeViewModel extends ViewModel {
    private final app.viewmodel.VerifyCodeViewModel repository =
            new app.viewmodel.VerifyCodeViewModel();

    public LiveData<Resource<VerifyCode>> getVerifyCode() {
        return repository.getVerifyCode();
    }

    /**
     * Passes username and areaCode to requestVerifyCode.
     */
    public void requestVerifyCode(String username, String areaCode) {
        repository.requestVerifyCode(username, areaCode);
    }
}
