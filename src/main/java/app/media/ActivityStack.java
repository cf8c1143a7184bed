package app.media;

import android.app.Activity;

import java.util.Stack;

/**
 * The started activities, most recently started on top. MGApplication pushes each activity every
 * time it starts; an activity already held moves back to the top instead of being held twice.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.remove(activity);
        activities.push(activity);
    }

    /**
     * Finishes the activity and drops it from the stack; an activity that was never pushed is
     * finished all the same.
     */
    public synchronized void finish(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes the most recently started activity, if any.
     */
    public synchronized void finishTop() {
        if (!activities.isEmpty()) {
            finish(activities.peek());
        }
    }

    /**
     * Finishes every held activity, top first, and empties the stack.
     */
    public synchronized void finishAll() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
