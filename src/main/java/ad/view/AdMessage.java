/*
 * Immutable message value: reply builds a new message with this id, the new payload and the name
 * "reply", and send passes this message to AdBridge.
 */
package ad.view;

import core.AdBridge;

/**
 * A bridge message: the id of the module or container it concerns, its JSON payload and its name.
 * Sending hands it to every handler registered under the name; a reply is sent under "reply".
 */
public class AdMessage {
    public final int id;
    public final JsonBundle bundle;
    public final String name;

    public AdMessage(int id, JsonBundle bundle, String name) {
        this.id = id;
        this.bundle = bundle;
        this.name = name;
    }

    public AdMessage reply(JsonBundle bundle) {
        return new AdMessage(id, bundle, "reply");
    }

    public void send() {
        AdBridge.send(this);
    }
}
