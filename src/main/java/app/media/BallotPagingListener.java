package app.media;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranono.mars.ui.ballot.BallotMainFragment;

/**
 * Loads the next page of ballots when the list is scrolled to its last row (see PagingListener).
 */
public class BallotPagingListener extends PagingListener {

    private BallotMainFragment ballotPage;

    public BallotPagingListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    public void setBallotPage(BallotMainFragment ballotPage) {
        this.ballotPage = ballotPage;
    }

    @Override
    protected void requestPage(int loadedPages) {
        // BallotMainFragment loads the page number it is given.
        ballotPage.loadPage(loadedPages + 1);
    }
}
