// Stand-in for the Facebook SDK's activity-paused record: which activity paused, and when.
package session;

public final class ActivityPause {
    public final long timestamp;
    public final String activityName;

    public ActivityPause(long timestamp, String activityName) {
        this.timestamp = timestamp;
        this.activityName = activityName;
    }
}
