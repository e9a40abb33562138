/*
 * Wraps a retry request as a guarded critical section. execute() asks the uploader's work
 * scheduler to run the context again with the attempt count advanced by one, then returns null
 * because there is no result.
 */
package app.events;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetryScheduleSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext context;
    public final int attempt;

    public RetryScheduleSection(Uploader uploader, TransportContext context, int attempt) {
        this.uploader = uploader;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        // The stored attempt is the one that just ran, so attempt 2 schedules attempt 3.
        uploader.workScheduler.schedule(context, attempt + 1);
        return null;
    }
}
