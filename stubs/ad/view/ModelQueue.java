// Stand-in for the ad network's request queue: keeps the queued requests in order for the network side to serve.
package ad.view;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ModelQueue {
    public final ConcurrentLinkedQueue<QueuedRequest> requests = new ConcurrentLinkedQueue<>();

    public void enqueue(QueuedRequest request) {
        requests.add(request);
    }
}
