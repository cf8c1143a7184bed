package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v;

import com.dranono.mars.entity.VerifyCode;

import app.network.Resource;

public class VerifyCodeViewModel extends v {
    /**
     * Fully qualified because the repository class shares this simple name.
     */
    private final app.viewmodel.VerifyCodeViewModel repository =
            new app.viewmodel.VerifyCodeViewModel();

    public LiveData<Resource<VerifyCode>> getVerifyCode() {
        return repository.getVerifyCode();
    }

    /**
     * Passes oid and did to loadVerifyCode.
     */
    public void submitVerify(String oid, String did) {
        repository.loadVerifyCode(oid, did);
    }
}
