package ad.view;

/**
 * Every kind queues the message the same way. The queued request holds both the message and the
 * queue it was placed on.
 */
public final class ModelCommandHandler implements ActionHandler {
    public final int kind;
    public final ModelQueue target;

    public ModelCommandHandler(ModelQueue modelQueue, int kind) {
        this.kind = kind;
        this.target = modelQueue;
    }

    @Override
    public final void handle(AdMessage message) {
        switch (kind) {
            case 0:
                ModelQueue modelQueue = this.target;
                modelQueue.enqueue(new QueuedRequest(message, modelQueue));
                return;
            case 1:
                ModelQueue modelQueue2 = this.target;
                modelQueue2.enqueue(new QueuedRequest(message, modelQueue2));
                return;
            default:
                ModelQueue modelQueue3 = this.target;
                modelQueue3.enqueue(new QueuedRequest(message, modelQueue3));
                return;
        }
    }
}
