// Stand-in for kotlinx.coroutines' Android HandlerContext: the dispatcher over one Handler.
package kotlinx.coroutines.android;

import android.os.Handler;

public final class HandlerContext extends HandlerDispatcher {
    public final Handler handler;

    /**
     * Dispatches nothing; the real context posts each block to this handler.
     */
    public HandlerContext(Handler handler) {
        this.handler = handler;
    }
}
