// Stand-in for the location service's state: whether updates are active.
package location;

public class LocationState {
    public volatile boolean active;
}
