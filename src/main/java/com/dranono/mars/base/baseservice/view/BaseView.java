/*
 * Empty marker interface at the root of the service view types.
 */
package com.dranono.mars.base.baseservice.view;

public interface BaseView {

}
