/*
 * Forwards ballot list page loads to a repository it owns and exposes that repository's list
 * LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.entity.BaseRespList;

import app.network.Resource;

public class BallotListViewModel extends ViewModel {
    private final app.viewmodel.BallotListViewModel repository =
            new app.viewmodel.BallotListViewModel();
    /**
     * Page size used by loadBallotList. loadBallotListPaged overwrites it, so later loadBallotList
     * calls reuse the last size given; for example, 50 after loadBallotListPaged(1, 50).
     */
    private int pageSize = 20;

    public void loadBallotList(int page) {
        repository.loadBallots(page, pageSize);
    }

    public void loadBallotListPaged(int page, int pageSize) {
        this.pageSize = pageSize;
        repository.loadBallots(page, pageSize);
    }

    public LiveData<Resource<BaseRespList<BallotListEntity>>> getBallotList() {
        return repository.getBallotList();
    }
}
