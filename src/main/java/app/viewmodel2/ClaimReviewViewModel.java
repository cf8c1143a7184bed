package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v;

import com.dranono.mars.entity.ClaimReviewInfo;

import app.network.Resource;

public class ClaimReviewViewModel extends v {
    /**
     * Fully qualified because the repository class shares this simple name.
     */
    private final app.viewmodel.ClaimReviewViewModel repository =
            new app.viewmodel.ClaimReviewViewModel();

    public LiveData<Resource<ClaimReviewInfo>> getClaimReview() {
        return repository.getClaimReview();
    }

    /**
     * Passes uid to loadClaimReview; returns nothing.
     */
    public void submitClaim(String uid) {
        repository.loadClaimReview(uid);
    }
}
