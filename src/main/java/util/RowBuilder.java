/*
 * Wraps a JSONArray that grows by appending strings in call order. The owner and kind are only
 * stored for other code to read; nothing in this class uses them.
 */
package util;

import org.json.JSONArray;

/**
 * A JSON array built one string at a time (kind 17). Built with an owner it is the reply
 * callback of that owner's queued request (AdTaskRunnable, kind 13).
 */
public final class RowBuilder {
    public final int kind;
    public final Object owner;
    public final JSONArray data = new JSONArray();

    /**
     * The one-argument form leaves owner null.
     */
    public RowBuilder(int kind) {
        this(null, kind);
    }

    public RowBuilder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void add(String value) {
        data.put(value);
    }
}
