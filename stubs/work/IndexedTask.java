// Stand-in for the ad network's recorder task (kind 13) that CommandHandler 7 schedules.
package work;

public class IndexedTask implements Runnable {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
