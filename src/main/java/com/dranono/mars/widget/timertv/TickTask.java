/*
 * Timer task that calls tick on each view the manager holds.
 */
package com.dranono.mars.widget.timertv;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final CountdownTimerManager manager;

    TickTask(CountdownTimerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            for (CountdownTimerManager.TickListener v : manager.views) {
                v.tick();
            }
        } catch (Exception ignored) {

        }
    }
}
