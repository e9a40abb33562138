// Stand-in for the ad network's UI-thread message task (kind 9) that CommandHandler 2 posts.
package dispatch;

public class MessageTask implements Runnable {
    public final Object message;
    public final int kind;

    public MessageTask(Object message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
