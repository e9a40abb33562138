/*
 * Interface through which the bridge hands each delivered message to a handler.
 */
package ad.view;

/**
 * A bridge handler: receives each message sent under the name it is registered with.
 */
public interface ActionHandler {
    void handle(AdMessage message);
}
