// Stand-in for the ad network's UI-thread tasks 11 and 12 that ViewCommandHandler 2 and 3 hand a message to.
package tasks;

public class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object message;
    public final boolean flag;

    public DispatchTask(int kind, Object owner, Object message, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
