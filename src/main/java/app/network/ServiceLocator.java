package app.network;

/**
 * Holds the one ApiService of the process; AppBootstrap.init puts it here.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private volatile ApiService apiService;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public ApiService getApiService() {
        return apiService;
    }

    void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }
}
