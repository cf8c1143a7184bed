/*
 * Marker interface that FrameService casts the service to when it attaches the presenter.
 */
package com.dranono.mars.base.baseservice.view;

public interface ServiceView extends BaseView {

}
