/*
 * Abstract service base that fixes the start lifecycle with final overrides. onBind returns null,
 * so clients get no binder. Each start command with a non-null intent calls handleIntent and then
 * initView, before the platform's default handling runs.
 */
package com.dranono.mars.base.baseservice.view;

import android.content.Intent;
import android.os.IBinder;

import app.core.common.base.baseservice.presenter.BasePresenter;

public abstract class BaseService<V extends ServiceView, P extends BasePresenter> extends FrameService<P, V> {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips both hooks; the platform passes null when it restarts a service
        // without redelivering an intent.
        if (intent != null) {
            handleIntent(intent);
            initView();
        }
        // The base Service implementation calls onStart, which is final here, and returns the
        // platform's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    protected abstract void handleIntent(Intent intent);

    protected abstract void initView();
}
