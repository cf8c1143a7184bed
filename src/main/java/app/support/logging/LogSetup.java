package app.support.logging;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters that log lines are handed to. Nothing is written until an adapter is added
 * (MGApplication adds a DefaultLogAdapter on start).
 */
public abstract class LogSetup {

    private static final List<DefaultLogAdapter> adapters = new ArrayList<>();

    public static synchronized void addAdapter(DefaultLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static synchronized void log(int priority, String tag, String message) {
        for (DefaultLogAdapter adapter : adapters) {
            adapter.log(priority, tag, message);
        }
    }
}
