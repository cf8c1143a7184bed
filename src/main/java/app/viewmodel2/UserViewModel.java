package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.UserInfo;

import app.network.Resource;
import app.viewmodel.UserCreateViewModel;
import app.viewmodel.UserInfoViewModel;

/**
 * Uses two repositories: userRepository for user info and accountRepository for submitting account
 * details.
 */
public class UserViewModel extends ViewModel {
    private final UserInfoViewModel userRepository = new UserInfoViewModel();
    private final UserCreateViewModel accountRepository = new UserCreateViewModel();

    public LiveData<Resource<Object>> getCommitResult() {
        return accountRepository.getCreateResult();
    }

    public LiveData<Resource<UserInfo>> getUserInfo() {
        return userRepository.getUserInfo();
    }

    /**
     * Passes sid to requestUserInfo.
     */
    public void updateUser(String sid) {
        userRepository.requestUserInfo(sid);
    }

    /**
     * Forwards sid, userName, addr and bankName to createUser in that order.
     */
    public void updateAccount(String sid, String userName, String addr, String bankName) {
        accountRepository.createUser(sid, userName, addr, bankName);
    }
}
