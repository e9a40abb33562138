// Stand-in for kotlinx.coroutines' Android HandlerDispatcherKt: Main, the dispatcher of the main looper.
package kotlinx.coroutines.android;

import android.os.Handler;
import android.os.Looper;

public final class HandlerDispatcherKt {
    /**
     * Built on a plain Handler; kotlinx.coroutines builds Main on an asynchronous main-looper
     * Handler.
     */
    public static final HandlerDispatcher Main = new HandlerContext(new Handler(Looper.getMainLooper()));
}
