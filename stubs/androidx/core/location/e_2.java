// Stand-in for AndroidX's GNSS status transport: the callback a and the executor b it delivers on.
package androidx.core.location;

import java.util.concurrent.Executor;

public final class e_2 {
    public final GnssStatusCompat.Callback a;
    public volatile Executor b;

    public e_2(GnssStatusCompat.Callback callback, Executor executor) {
        this.a = callback;
        this.b = executor;
    }
}
