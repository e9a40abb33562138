// Stand-in for the transport runtime's guarded store step: kind 3 is the event store's clean-up.
package callbacks;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class GuardedTask implements SynchronizationGuard.CriticalSection {
    public final EventStore store;
    public final int kind;

    public GuardedTask(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        return store.cleanUp();
    }
}
