package app.dispatch;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/**
 * A Choreographer FrameCallback that can have one of two implementations.
 * 1. kind 0: doFrame() resumes a CancellableContinuation with the frame time.
 * 2. any other kind: doFrame() runs a Runnable.
 */
public final class FrameDispatch implements Choreographer.FrameCallback {
    /**
     * Holds a CancellableContinuation when kind is 0 and a Runnable otherwise; a mismatch fails
     * with ClassCastException in doFrame.
     */
    public final Object target;
    public final int kind;

    public FrameDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void doFrame(long frameTimeNanos) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Resume the coroutine with the frame time
                CancellableContinuation<? super Long> continuation = (CancellableContinuation<? super Long>) target;

                HandlerDispatcher mainDispatcher = HandlerDispatcherKt.Main;
                MainCoroutineDispatcher immedDispatcher = Dispatchers.getMain();
                // If the continuation already runs on this main dispatcher, it resumes directly
                // inside the frame callback, with frameTimeNanos as its result.
                continuation.resumeUndispatched(immedDispatcher, frameTimeNanos);
                break;
            default:
                // Run the wrapped Runnable
                ((Runnable) target).run();
                break;
        }
    }
}
