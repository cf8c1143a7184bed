package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BallotDetailsEntity;

import app.network.Resource;
import app.viewmodel.BallotDetailViewModel;

import java.util.ArrayList;

/**
 * Calls return nothing; results are exposed only through the two LiveData getters.
 */
public class BallotViewModel extends ViewModel {
    private final BallotDetailViewModel repository = new BallotDetailViewModel();

    /**
     * Forwards id, phone and bid in that order.
     */
    public void vote(String id, String phone, String bid) {
        repository.placeOrder(id, phone, bid);
    }

    /**
     * phoneList is handed on as the same ArrayList.
     */
    public void submitBallot(String uid, String content, ArrayList<String> phoneList) {
        repository.submitKyc(uid, content, phoneList);
    }

    public LiveData<Resource<Object>> getVoteStatus() {
        return repository.getSubmitResult();
    }

    public void cancelBallot(String phone) {
        repository.loadBallotDetails(phone);
    }

    public LiveData<Resource<BallotDetailsEntity>> getBallotDetails() {
        return repository.getBallotDetails();
    }
}
