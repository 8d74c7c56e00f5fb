/*
 * Returns the one ActivityTracker held in trackerLazy, building it on first request.
 */
package app.lifecycle;

public final class ActivityTrackerHolder {
    public static ActivityTracker getTracker() {
        return (ActivityTracker) ActivityTracker.trackerLazy.getValue();
    }
}
