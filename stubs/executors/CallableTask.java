// Stand-in for the Firebase delegating scheduler's step: once due, calls the Callable on the executor and completes with its result or failure.
package executors;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import futures.FutureCompleter;

public final class CallableTask implements Callable<Future<?>> {
    public final DelegatingScheduler scheduler;
    public final Callable<?> task;
    public final FutureCompleter completer;

    public CallableTask(DelegatingScheduler scheduler, Callable<?> task, FutureCompleter completer, int kind) {
        this.scheduler = scheduler;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public Future<?> call() {
        return scheduler.executor.submit(() -> {
            try {
                completer.set(task.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
