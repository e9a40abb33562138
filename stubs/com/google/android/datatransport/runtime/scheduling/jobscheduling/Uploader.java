// Stand-in for the transport runtime's Uploader: what an upload job reads, and a delivery that hands the stored events to `delivered` (there is no backend here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.List;

public class Uploader {
    public final Context context;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;
    public final WorkScheduler workScheduler;
    public final Clock g;
    public final List<Object> delivered = new ArrayList<>();

    public Uploader(Context context, EventStore eventStore, WorkScheduler workScheduler, Clock clock) {
        this.context = context;
        this.eventStore = eventStore;
        this.guard = eventStore;
        this.workScheduler = workScheduler;
        this.g = clock;
    }

    /**
     * The attempt is ignored and every pending event counts as delivered, while the transport
     * runtime's Uploader sends the batch to its backend and reschedules on failure.
     */
    public void logAndUpdateState(TransportContext transportContext, int attempt) {
        guard.runCriticalSection(() -> {
            List<Object> batch = eventStore.pending.remove(transportContext);
            if (batch != null) {
                delivered.addAll(batch);
            }
            return null;
        });
    }
}
