// Stand-in for the transport runtime's event store, kept in memory: pending events per context, failure counts, next call times; its own lock is the guard.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventStore implements SynchronizationGuard {
    /** Events that failed this often are dropped by cleanUp. */
    public static final int MAX_ATTEMPTS = 10;
    public final Map<TransportContext, List<Object>> pending = new HashMap<>();
    public final Map<Object, Integer> failures = new HashMap<>();
    public final Map<TransportContext, Long> nextCallTimes = new HashMap<>();

    @Override
    public synchronized Object runCriticalSection(CriticalSection section) {
        return section.execute();
    }

    public synchronized boolean hasPendingEventsFor(TransportContext context) {
        List<Object> events = pending.get(context);
        return events != null && !events.isEmpty();
    }

    public synchronized Iterable<Object> loadBatch(TransportContext context) {
        List<Object> events = pending.get(context);
        return events == null ? new ArrayList<>() : new ArrayList<>(events);
    }

    public synchronized void recordFailure(Iterable events) {
        for (Object event : events) {
            failures.merge(event, 1, Integer::sum);
        }
    }

    public synchronized void recordNextCallTime(TransportContext context, long timestampMs) {
        nextCallTimes.put(context, timestampMs);
    }

    /** Drops the events that failed MAX_ATTEMPTS times and returns how many went. */
    public synchronized int cleanUp() {
        int removed = 0;
        for (List<Object> events : pending.values()) {
            for (Iterator<Object> it = events.iterator(); it.hasNext(); ) {
                Object event = it.next();
                if (failures.getOrDefault(event, 0) >= MAX_ATTEMPTS) {
                    it.remove();
                    failures.remove(event);
                    removed++;
                }
            }
        }
        return removed;
    }
}
