// Stand-in for OkHttp's ConnectionPool: idle connections (by the nanoTime they went idle) evicted after the keep-alive; a is its cleanup step.
package okhttp3;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPool {
    public final long keepAliveNanos;
    public final List<Long> idleSince = new ArrayList<>();

    public ConnectionPool(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    /** Evicts the longest-idle connection when it is due (0: check again now), else returns the nanos until one is due, or -1 when none is idle. */
    public synchronized long a(long now) {
        if (idleSince.isEmpty()) {
            return -1;
        }
        int longest = 0;
        for (int i = 1; i < idleSince.size(); i++) {
            if (idleSince.get(i) < idleSince.get(longest)) {
                longest = i;
            }
        }
        long idleNanos = now - idleSince.get(longest);
        if (idleNanos >= keepAliveNanos) {
            idleSince.remove(longest);
            return 0;
        }
        return keepAliveNanos - idleNanos;
    }
}
