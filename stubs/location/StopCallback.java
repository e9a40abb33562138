// Stand-in for the location service's stop callback.
package location;

public interface StopCallback {
    void onStop();
}
