/*
 * Submits a form through a RegisterViewModel repository it owns, forwarding all six fields to
 * requestRegister. It exposes the repository's register-result LiveData as the submit result.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BaseResp;

import app.network.Resource;
import app.viewmodel.RegisterViewModel;

public class FormViewModel extends ViewModel {
    private final RegisterViewModel repository =
            new RegisterViewModel();

    public LiveData<Resource<BaseResp<Object>>> getSubmitResult() {
        return repository.getRegisterResult();
    }

    /**
     * registerWay is the only int; the other five are Strings forwarded in order.
     */
    public void submitForm(String username, String loginPassword, String payPassword,
                           String token, String verifyCode, int registerWay) {
        // No field is validated here; empty or null values reach the repository as given.
        repository.requestRegister(username, loginPassword, payPassword, token, verifyCode, registerWay);
    }
}
