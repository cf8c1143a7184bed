/*
 * Thin ViewModel over its own app.viewmodel.ClaimReviewViewModel. One getter returns the
 * repository's review-info LiveData, and one method asks the repository to load a review by id.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.ClaimReviewInfo;

import app.network.Resource;

public class ClaimReviewViewModel extends ViewModel {
    private final app.viewmodel.ClaimReviewViewModel repository =
            new app.viewmodel.ClaimReviewViewModel();

    public LiveData<Resource<ClaimReviewInfo>> getClaimReview() {
        return repository.getReviewInfo();
    }

    /**
     * Passes id to loadReviewInfo; returns nothing.
     */
    public void loadClaimReview(String id) {
        repository.loadReviewInfo(id);
    }
}
