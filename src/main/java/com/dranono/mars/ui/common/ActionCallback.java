/*
 * Declares a single no-argument callback, onEvent, for implementers to run.
 */
package com.dranono.mars.ui.common;

public interface ActionCallback {
    void onEvent();
}
