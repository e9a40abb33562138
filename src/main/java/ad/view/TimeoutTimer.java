/*
 * The deadline is fixed from the wall clock at construction. A timeout of 500 read 200 ms later
 * leaves 300.
 */
package ad.view;

/**
 * A deadline set timeout milliseconds after creation.
 */
public final class TimeoutTimer {
    public final long timeout;
    public final long deadline;

    public TimeoutTimer(long timeout) {
        this.timeout = timeout;
        this.deadline = System.currentTimeMillis() + timeout;
    }

    /** Milliseconds left before the deadline, 0 once it has passed. */
    public long remainingTime() {
        return Math.max(0L, deadline - System.currentTimeMillis());
    }
}
