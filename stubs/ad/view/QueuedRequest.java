// Stand-in for the ad network's queued request.
package ad.view;

public class QueuedRequest {
    public QueuedRequest(AdMessage message, Object target) {
    }
}
