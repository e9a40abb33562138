// Stand-in for the transport runtime's WorkScheduler: the upload attempt planned for each context (no job scheduler here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.HashMap;
import java.util.Map;

public class WorkScheduler {
    public final Map<TransportContext, Integer> scheduled = new HashMap<>();

    /**
     * Only records the attempt, while the runtime's scheduler plans a job or alarm.
     */
    public synchronized void schedule(TransportContext context, int attempt) {
        scheduled.put(context, attempt);
    }
}
