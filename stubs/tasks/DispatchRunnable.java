// Stand-in for the ad network's deferred runnable (kind 13: the controller's launch refresh), posted by AdTaskRunnable 3.
package tasks;

public class DispatchRunnable implements Runnable {
    public DispatchRunnable(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
