package app.tasks;

import app.lifecycle.ActivityTracker;

import java.util.ArrayList;

/**
 * A runnable whose kind picks what it runs on target. Kind 21: the tasks an ActivityTracker holds
 * for the next resumed activity, run once each.
 */
public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SwitchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityTracker tracker = (ActivityTracker) target;
        ArrayList tasks = new ArrayList(tracker.pendingTasks);
        tracker.pendingTasks.clear();
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }
}
