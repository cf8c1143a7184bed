package app.core.common.base.baseservice.presenter;

import com.dranono.mars.base.baseservice.view.ServiceView;

/**
 * Base of the services' presenters: FrameService attaches its service as the view in onCreate
 * and detaches it in onDestroy.
 */
public abstract class BasePresenter {

    private ServiceView view;

    public void attachView(ServiceView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * The attached service, or null before onCreate and after onDestroy.
     */
    protected ServiceView getView() {
        return view;
    }
}
