/*
 * Forwards each incoming command to a ModelQueue by wrapping it, together with that queue, in a
 * QueuedRequest and enqueueing it.
 */
package ad.view;

public final class ModelCommandHandler implements ActionHandler {
    public final int kind;
    public final ModelQueue target;

    public ModelCommandHandler(ModelQueue modelQueue, int kind) {
        this.kind = kind;
        this.target = modelQueue;
    }

    @Override
    public final void handle(AdMessage message) {
        // All three branches do the same work, so kind does not change the outcome.
        switch (kind) {
            case 0:
                target.enqueue(new QueuedRequest(message, target));
                return;
            case 1:
                target.enqueue(new QueuedRequest(message, target));
                return;
            default:
                target.enqueue(new QueuedRequest(message, target));
                return;
        }
    }
}
