/*
 * Gives every view model the shared api service, calling AppBootstrap.init before fetching it from
 * ServiceLocator.
 */
package app.viewmodel;

import app.network.ApiService;
import app.network.AppBootstrap;
import app.network.ServiceLocator;

public abstract class BaseViewModel {
    protected ApiService api;

    public BaseViewModel() {
        AppBootstrap.init();
        api = ServiceLocator.getInstance().getApiService();
    }
}
