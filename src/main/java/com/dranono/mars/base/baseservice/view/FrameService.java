/*
 * Keeps one presenter per service. createPresenter builds it on first need, onCreate attaches the
 * service to it, and onDestroy detaches it and clears the field.
 */
package com.dranono.mars.base.baseservice.view;

import android.app.Service;

import app.core.common.base.baseservice.presenter.BasePresenter;

public abstract class FrameService<P extends BasePresenter, V extends ServiceView> extends Service {

    private P presenter;

    public P getPresenter() {
        // A null from createPresenter is not kept, so each later call tries again.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // The concrete service must implement ServiceView, or this cast throws
            // ClassCastException during onCreate.
            presenter.attachView((ServiceView) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    public abstract P createPresenter();

}
