/*
 * Process-wide holder, created on first use, of the event schema and a pending flag. buildValues
 * turns a JSON payload into typed ContentValues following each definition's column types.
 * scheduleTask runs recorder work on one private background thread, either at once or after a
 * delay.
 */
package ad.view;

import android.content.ContentValues;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds the event schema and runs the recorder's tasks; CommandHandler 3 stores the events it
 * matches.
 */
public final class AdEventRecorder {
    private static AdEventRecorder instance;

    public EventSchema schema;
    public boolean pending;
    /**
     * With a single thread, recorder tasks never overlap, and each one holds the thread until it
     * returns.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Synchronized so that two threads calling together cannot each create an instance.
     */
    public static synchronized AdEventRecorder getInstance() {
        if (instance == null) {
            instance = new AdEventRecorder();
        }
        return instance;
    }

    /**
     * Reads each column of the definition from the payload. A value that does not parse as its
     * column's number type throws NumberFormatException.
     */
    public static ContentValues buildValues(JsonBundle payload, EventDefinition definition) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> column : definition.columns.entrySet()) {
            String name = column.getKey();
            String raw = payload.getString(name);
            // A column typed "INTEGER" with payload "42" becomes the long 42. A missing key reads
            // as "", which throws for INTEGER or REAL but is stored as "" for any other type.
            if ("INTEGER".equals(column.getValue())) {
                values.put(name, Long.parseLong(raw));
            } else if ("REAL".equals(column.getValue())) {
                values.put(name, Double.parseDouble(raw));
            } else {
                values.put(name, raw);
            }
        }
        return values;
    }

    /** Runs the task after delayMs, or at once for a negative delay. */
    public void scheduleTask(Runnable task, long delayMs) {
        if (delayMs < 0) {
            scheduler.execute(task);
        } else {
            scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }
}
