/*
 * Combines two repositories: a UserInfoViewModel for loading a user's info and a
 * UserCreateViewModel for creating accounts. Each method and getter reaches only the one
 * repository named for it, so the two share no state through this class.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.UserInfo;

import app.network.Resource;
import app.viewmodel.UserCreateViewModel;
import app.viewmodel.UserInfoViewModel;

public class UserViewModel extends ViewModel {
    private final UserInfoViewModel userRepository = new UserInfoViewModel();
    private final UserCreateViewModel accountRepository = new UserCreateViewModel();

    /**
     * The create result comes from accountRepository, not userRepository.
     */
    public LiveData<Resource<Object>> getCreateResult() {
        return accountRepository.getCreateResult();
    }

    public LiveData<Resource<UserInfo>> getUserInfo() {
        return userRepository.getUserInfo();
    }

    /**
     * Passes username to requestUserInfo.
     */
    public void loadUserInfo(String username) {
        userRepository.requestUserInfo(username);
    }

    /**
     * Forwards username, nickname, ownerId and photo to createUser in that order.
     */
    public void createUser(String username, String nickname, String ownerId, String photo) {
        accountRepository.createUser(username, nickname, ownerId, photo);
    }
}
