/*
 * Uses three generic Object slots and one long so that a single class can serve three callback
 * interfaces. As a storage critical section, it records upload failures and the next allowed
 * upload time. As a deferred handler, it prepares a native crash session. As a scheduler callback,
 * it submits a delayed task. Which slot holds what depends on the constructor used and the
 * interface method called, and each method casts the slots to the types it expects.
 */
package app.events;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class NextCallTimeRecorder implements SynchronizationGuard.CriticalSection, executors.FutureResolver, Deferred.DeferredHandler {

    /**
     * Only schedule() reads this value: 1 wraps second as a Runnable, and any other value wraps it
     * as a Callable. The uploader constructor sets 0.
     */
    public final int mode;
    
    public final Object first;
    public final Object second;
    public final long delayMillis;
    public final Object third;

    public NextCallTimeRecorder(Uploader uploader, Iterable failures, TransportContext context, long nextCallTime) {
        this.mode = 0;
        this.first = uploader;
        this.second = failures;
        this.third = context;
        this.delayMillis = nextCallTime;
    }

    @Override
    public Object execute() {
        final Uploader uploader = (Uploader)first;
        final EventStore store = uploader.eventStore;
        // Failures are written before the next call time, so both writes happen within the same
        // guarded section.
        store.recordFailure((Iterable)second);
        // The stored long is an offset added to uploader.g.getTime(). A reading of 1000 with 500
        // stored records 1500 as the next call time.
        long nextCallTime = uploader.g.getTime() + delayMillis;
        store.recordNextCallTime((TransportContext)third, nextCallTime);
        return null;
    }

    public NextCallTimeRecorder(Object first, Object second, long delay, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.delayMillis = delay;
        this.third = third;
    }

    /**
     * Forwards the slots unchanged as the session arguments. first and second must be Strings and
     * third must be StaticSessionData, or the casts throw.
     */
    @Override
    public void handle(Provider provider) {
        ((CrashlyticsNativeComponent)provider.get())
            .prepareNativeSession((String)first, (String)second, delayMillis, (StaticSessionData)(third));
    }

    @Override
    public ScheduledFuture schedule(futures.FutureCompleter completer) {
        // Both branches submit to the scheduler's scheduledExecutor, using delayMillis in the
        // TimeUnit held in third. The only difference is whether second is wrapped as a Runnable
        // task or a Callable task.
        if (mode == 1) {
            final executors.DelegatingScheduler scheduler = (executors.DelegatingScheduler)first;
            return scheduler.scheduledExecutor.schedule(new executors.RunnableTask(scheduler, (Runnable)second, completer, 1), delayMillis, (TimeUnit)third);
        } else {
            final executors.DelegatingScheduler scheduler = (executors.DelegatingScheduler)first;
            return scheduler.scheduledExecutor.schedule(new executors.CallableTask(scheduler, (Callable)second, completer, 0), delayMillis, (TimeUnit)third);
        }
    }
}
