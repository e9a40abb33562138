// Stand-in for the Firebase delegating scheduled executor: a scheduler for the delay, and the executor that then runs the work.
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class DelegatingScheduler {
    public final ScheduledExecutorService scheduledExecutor;
    public final ExecutorService executor;

    public DelegatingScheduler(ScheduledExecutorService scheduledExecutor, ExecutorService executor) {
        this.scheduledExecutor = scheduledExecutor;
        this.executor = executor;
    }
}
