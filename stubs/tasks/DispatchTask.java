// Stand-in for the ad network's UI-thread tasks 11 and 12 that ViewCommandHandler 2 and 3 hand a message to.
package tasks;

public class DispatchTask implements Runnable {
    public DispatchTask(int kind, Object owner, Object message, boolean flag) {
    }

    @Override
    public void run() {
    }
}
