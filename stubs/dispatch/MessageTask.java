// Stand-in for the ad network's UI-thread message task (kind 9) that CommandHandler 2 posts.
package dispatch;

public class MessageTask implements Runnable {
    public MessageTask(Object message, int kind) {
    }

    @Override
    public void run() {
    }
}
