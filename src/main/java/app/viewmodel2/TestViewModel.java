/*
 * Drives ballot application through a BallotApplyViewModel it owns. applyTest and loadBallotStatus
 * start loads with no arguments, while submitBallot and cancelBallot forward a JSON string or an
 * int id. Four getters expose the repository's LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.ApplyTestEntity;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.IsBallotEntity;

import app.network.Resource;
import app.viewmodel.BallotApplyViewModel;

public class TestViewModel extends ViewModel {
    private final BallotApplyViewModel repository = new BallotApplyViewModel();

    public void applyTest() {
        repository.loadApplyTest();
    }

    public LiveData<Resource<ApplyTestEntity>> getApplyTestResult() {
        return repository.getApplyTest();
    }

    public LiveData<Resource<BaseRespList<IsBallotEntity>>> getBallotStatus() {
        return repository.getBallotStatus();
    }

    public void loadBallotStatus() {
        repository.loadBallotStatus();
    }

    public LiveData<Resource<Object>> getBallotResult() {
        return repository.getBallotResult();
    }

    /**
     * Returns the repository's cancel-result LiveData, which is separate from the ballot-result
     * one.
     */
    public LiveData<Resource<Object>> getCancelResult() {
        return repository.getCancelResult();
    }

    /**
     * ballotJson is forwarded as already-built text; nothing here builds or checks the JSON.
     */
    public void submitBallot(String ballotJson) {
        repository.submitBallot(ballotJson);
    }

    /**
     * id is an int here, unlike the String ids used elsewhere.
     */
    public void cancelBallot(int id) {
        repository.cancelBallot(id);
    }
}
