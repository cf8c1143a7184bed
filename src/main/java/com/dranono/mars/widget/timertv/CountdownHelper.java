/*
 * Declares a static dispatch method that ignores its callback and time arguments.
 */
package com.dranono.mars.widget.timertv;

public abstract class CountdownHelper {

    // No-op.
    public static void dispatchTick(AKTimerTextView.CountdownCallback callback,
                                    int days, int hours, int minutes, int seconds) {
    }
}
