/*
 * Versioned container whose definitions list starts empty and keeps insertion order.
 */
package ad.view;

import java.util.ArrayList;

/**
 * The loaded event schema: its version and its definitions in order.
 */
public final class EventSchema {
    public final int version;
    public final ArrayList<EventDefinition> definitions = new ArrayList<>();

    public EventSchema(int version) {
        this.version = version;
    }
}
