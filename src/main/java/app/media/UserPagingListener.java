package app.media;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranono.mars.ui.user.NotificationListFragment;

/**
 * Loads the next page of notifications when the list is scrolled to its last row (see PagingListener).
 */
public class UserPagingListener extends PagingListener {

    private NotificationListFragment userPage;

    public UserPagingListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    public void setUserPage(NotificationListFragment userPage) {
        this.userPage = userPage;
    }

    @Override
    protected void requestPage(int loadedPages) {
        // NotificationListFragment is given the last page loaded and requests the one after it.
        userPage.loadPage(loadedPages);
    }
}
