// Stand-in for the ad network's recorder task (kind 13) that CommandHandler 7 schedules.
package work;

public class IndexedTask implements Runnable {
    public IndexedTask(int kind) {
    }

    @Override
    public void run() {
    }
}
