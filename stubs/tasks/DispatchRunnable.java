// Stand-in for the ad network's deferred runnable (kind 13: the controller's launch refresh), posted by AdTaskRunnable 3.
package tasks;

public class DispatchRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public DispatchRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
