/*
 * Hands each incoming intent to an ApkDownloadPresenter that it creates with itself as the view,
 * and its initView hook releases that presenter rather than setting up any views.
 */
package com.dranono.mars.service.view;

import android.content.Intent;

import com.dranono.mars.base.baseservice.view.BaseService;
import com.dranono.mars.base.baseservice.view.ServiceView;

import app.download.service.ApkDownloadPresenter;

public class BaseDownLoadAPKService extends BaseService<ServiceView, ApkDownloadPresenter>
        implements ServiceView {

    @Override
    protected void handleIntent(Intent intent) {
        getPresenter().handleIntent(intent);
    }

    @Override
    protected void initView() {
        getPresenter().release();
    }

    @Override
    public ApkDownloadPresenter createPresenter() {
        return new ApkDownloadPresenter(this);
    }
}
