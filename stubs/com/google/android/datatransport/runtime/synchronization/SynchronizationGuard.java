// Stand-in for the transport runtime's SynchronizationGuard: runs a critical section exclusively.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }

    Object runCriticalSection(CriticalSection section);
}
