/*
 * Pages through notifications. loadNotifications forwards status, page and limit to a repository
 * it owns, and getNotificationList returns that repository's list LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.Notification;

import app.network.Resource;

public class NotificationViewModel extends ViewModel {
    private final app.viewmodel.NotificationViewModel repository =
            new app.viewmodel.NotificationViewModel();

    public LiveData<Resource<BaseRespList<Notification>>> getNotificationList() {
        return repository.getNotifications();
    }

    public void loadNotifications(String status, int page, int limit) {
        repository.loadNotifications(status, page, limit);
    }
}
