package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.LoginInfo;

import app.network.Resource;

/**
 * There are two result getters, for password and SMS login. Neither call returns anything.
 */
public class LoginViewModel extends ViewModel {
    private final app.viewmodel.LoginViewModel repository =
            new app.viewmodel.LoginViewModel();

    public void login(String phone, String ticket) {
        repository.login(phone, ticket);
    }

    /**
     * Forwards phone, verifyCode, password and inviteCode in that order.
     */
    public void register(String phone, String verifyCode, String password, String inviteCode) {
        repository.register(phone, verifyCode, password, inviteCode);
    }

    public LiveData<Resource<LoginInfo>> getPasswordLoginInfo() {
        return repository.getLoginResult();
    }

    public LiveData<Resource<LoginInfo>> getSmsLoginInfo() {
        return repository.getRegisterResult();
    }
}
