package app.dispatch;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/**
 * A DisposableHandle that removes a Runnable callback from a HandlerContext's message queue.
 */
public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handlerContext;
    public final Runnable callback;

    /**
     * Keep the same Runnable instance that was posted: removeCallbacks matches by reference, so
     * another instance would not be removed.
     */
    public HandlerDisposable(HandlerContext handlerContext, Runnable callback) {
        this.handlerContext = handlerContext;
        this.callback = callback;
    }

    /**
     * If the callback already ran or was removed, dispose does nothing.
     */
    @Override
    public void dispose() {
        // Remove the callback from the Handler's message queue
        this.handlerContext.handler.removeCallbacks(this.callback);
    }
}
