// Stand-in for the Firebase executors' scheduled-future resolver: schedules the work that completes a completer.
package executors;

import java.util.concurrent.ScheduledFuture;

import futures.FutureCompleter;

public interface FutureResolver {
    ScheduledFuture schedule(FutureCompleter completer);
}
