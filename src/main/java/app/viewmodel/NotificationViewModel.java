/*
 * Fetches a page of notifications through getNotifications and exposes the list as a
 * Resource<BaseRespList<Notification>>. A failure carries either the network-error text or the
 * server message.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.Notification;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NotificationViewModel extends BaseViewModel {
    /**
     * Null means a failed call or a non-2xx reply.
     */
    private void handleNotificationsResponse(BaseResp<BaseRespList<Notification>> response) {
        if (response == null) {
            notifications.setValue(Resource.failed(LanguageUtils.getNetworkErrorMessage()));
            return;
        }

        if ("000000".equals(response.getCode())) {
            this.notifications.setValue(Resource.success(response.getData()));
        } else {
            this.notifications.setValue(Resource.failed(response.getMessage()));
        }
    }

    private final MediatorLiveData<Resource<BaseRespList<Notification>>> notifications = new MediatorLiveData<>();

    /**
     * The body carries page and rows; for example, page 1 with rows 20 sends {"page":1,"rows":20}.
     */
    public void loadNotifications(String q, int page, int rows) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        params.addProperty("rows", rows);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(params.toString(), mediaType);

        LiveData<BaseResp<BaseRespList<Notification>>> liveData = this.api.getNotifications(body);
        // Each page load adds a new source, so once notifications is observed, results of several
        // loads reach it in completion order.
        this.notifications.addSource(liveData, this::handleNotificationsResponse);
    }

    public LiveData<Resource<BaseRespList<Notification>>> getNotifications() { return this.notifications; }
}
