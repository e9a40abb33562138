// Stand-in for the transport runtime's guarded store step: the event store's clean-up (kind 3).
package callbacks;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class GuardedTask implements SynchronizationGuard.CriticalSection {
    public final EventStore store;

    public GuardedTask(EventStore store, int kind) {
        this.store = store;
    }

    @Override
    public Object execute() {
        return store.cleanUp();
    }
}
