/*
 * Runs one of two reads on the uploader's event store for a transport context inside a guarded
 * section. Kind 0 asks whether events are pending, and any other kind loads the batch; either
 * result is returned as a plain Object for the caller to cast.
 */
package app.events;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class PendingEventsSection implements SynchronizationGuard.CriticalSection {

    /**
     * 0 selects the pending-events check, and every other value (not just 1) loads the batch.
     */
    public final int kind;

    public final Uploader uploader;

    public final TransportContext context;

    @Override public Object execute() {
        switch (kind) {
            case 0:
                return uploader.eventStore.hasPendingEventsFor(context);
            default:
                return uploader.eventStore.loadBatch(context);
        }
    }

    public PendingEventsSection(Uploader uploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.context = transportContext;
    }
}
