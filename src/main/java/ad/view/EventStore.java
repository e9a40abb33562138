/*
 * Lazily opens one private SQLite database and serialises access to it through synchronized
 * methods. insert creates the table on first use from the value keys and then adds the row.
 * recordEvent only raises an in-memory per-table counter.
 */
package ad.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import core.AdBridge;

/**
 * The event database: one table per event definition, rows inserted with their values as
 * parameters, and a count of the events recorded per table.
 */
public final class EventStore {
    private static EventStore instance;

    public final SQLiteDatabase db;
    public final HashMap<String, Integer> recorded = new HashMap<>();

    private EventStore(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized EventStore getInstance() {
        if (instance == null) {
            // Needs AdBridge.context to be set before the first call.
            instance = new EventStore(AdBridge.context.openOrCreateDatabase("ad_events.db", Context.MODE_PRIVATE, null));
        }
        return instance;
    }

    public synchronized void insert(String table, ContentValues values) {
        StringBuilder columns = new StringBuilder();
        for (String key : values.keySet()) {
            // Each key is double-quoted and comma-separated, giving "score", "name" for two keys,
            // and the columns get no declared types.
            columns.append(columns.length() == 0 ? "" : ", ").append('"').append(key).append('"');
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (" + columns + ")");
        db.insertOrThrow(table, null, values);
    }

    public synchronized void recordEvent(EventDefinition definition, ContentValues values) {
        Integer count = recorded.get(definition.tableName);
        recorded.put(definition.tableName, count == null ? 1 : count + 1);
    }
}
