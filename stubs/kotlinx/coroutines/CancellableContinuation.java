// Stand-in for kotlinx.coroutines' CancellableContinuation: resumed with a value, without dispatching when already on the dispatcher's thread.
package kotlinx.coroutines;

public interface CancellableContinuation<T> {
    void resumeUndispatched(MainCoroutineDispatcher dispatcher, T value);
}
