// Stand-in for AndroidX's GPS status transport: the callback b and the executor c it delivers on.
package androidx.core.location;

import java.util.concurrent.Executor;

public final class d_2 {
    public final GnssStatusCompat.Callback b;
    public volatile Executor c;

    public d_2(GnssStatusCompat.Callback callback, Executor executor) {
        this.b = callback;
        this.c = executor;
    }
}
