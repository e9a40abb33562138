// Stand-in for the ad network's queued request: a message and where its answer goes.
package ad.view;

public class QueuedRequest {
    public final AdMessage message;
    public final Object target;

    public QueuedRequest(AdMessage message, Object target) {
        this.message = message;
        this.target = target;
    }
}
