// Stand-in for the ad network's message buffer: messages pushed on one thread and polled on another.
package messaging;

import java.util.concurrent.ConcurrentLinkedQueue;

public class EventBuffer {
    private final ConcurrentLinkedQueue<Object> messages = new ConcurrentLinkedQueue<>();

    public void push(Object message) {
        messages.add(message);
    }

    public Object poll() {
        return messages.poll();
    }
}
