// Stand-in for kotlinx.coroutines' DisposableHandle: undoes a registration.
package kotlinx.coroutines;

public interface DisposableHandle {
    void dispose();
}
