// Stand-in for the Firebase delegating scheduler's step: once due, runs the Runnable on the executor and completes with null or its failure.
package executors;

import futures.FutureCompleter;

public final class RunnableTask implements Runnable {
    public final DelegatingScheduler scheduler;
    public final Runnable task;
    public final FutureCompleter completer;

    public RunnableTask(DelegatingScheduler scheduler, Runnable task, FutureCompleter completer, int kind) {
        this.scheduler = scheduler;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public void run() {
        scheduler.executor.execute(() -> {
            try {
                task.run();
                completer.set(null);
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
