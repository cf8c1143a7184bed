/*
 * Forwards password login and registration to an app.viewmodel.LoginViewModel it owns and exposes
 * that repository's two LiveData results under different names.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.LoginInfo;

import app.network.Resource;

public class LoginViewModel extends ViewModel {
    private final app.viewmodel.LoginViewModel repository =
            new app.viewmodel.LoginViewModel();

    public void login(String username, String password) {
        repository.login(username, password);
    }

    /**
     * Forwards username, verifyCode, token and area in that order.
     */
    public void register(String username, String verifyCode, String token, String area) {
        repository.register(username, verifyCode, token, area);
    }

    /**
     * getPasswordLoginInfo returns the repository's login result, and getSmsLoginInfo returns its
     * register result; both are typed as LoginInfo.
     */
    public LiveData<Resource<LoginInfo>> getPasswordLoginInfo() {
        return repository.getLoginResult();
    }

    public LiveData<Resource<LoginInfo>> getSmsLoginInfo() {
        return repository.getRegisterResult();
    }
}
