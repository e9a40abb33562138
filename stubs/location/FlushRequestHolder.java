// Stand-in for the location library's request holder: its listener holder, null once the listener is gone.
package location;

public final class FlushRequestHolder {
    public FlushListenerHolder listenerHolder;
}
