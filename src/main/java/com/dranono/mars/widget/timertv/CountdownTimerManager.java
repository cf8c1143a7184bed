/*
 * Process-wide singleton that drives registered AKTimerTextView instances from one
 * java.util.Timer. getInstance creates it on first call, views join or leave the set, and a
 * TickTask calls tick on the set's members.
 */
package com.dranono.mars.widget.timertv;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

public class CountdownTimerManager {
    private static CountdownTimerManager instance;
    // Read by the Timer thread while the main thread registers views.
    final Set<AKTimerTextView> views = new CopyOnWriteArraySet<>();
    private final Timer timer = new Timer();
    private final TimerTask task = new TickTask(this);

    private CountdownTimerManager() {
        // The first tick comes 500 ms after creation, then one every 500 ms.
        timer.scheduleAtFixedRate(task, 500, 500);
    }

    public static synchronized CountdownTimerManager getInstance() {
        if (instance == null) {
            instance = new CountdownTimerManager();
        }
        return instance;
    }

    public void register(AKTimerTextView view) {
        views.add(view);
    }

    public void unregister(AKTimerTextView view) {
        views.remove(view);
    }

    public interface TickListener {
        void tick();
    }

}
