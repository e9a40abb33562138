// Stand-in for the Tasks API's cancel-listener entry: the listener, read under its lock.
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CanceledListenerEntry {
    public final Object lock = new Object();
    public OnCanceledListener listener;
}
