/*
 * Mutable description of one event. The table name is fixed at construction, while the type, alias
 * and column collections start empty for the caller to fill, and columns keep insertion order.
 */
package ad.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One event of the schema: the request types and aliases it matches, the table its rows go to and
 * the columns read from the payload (name to "INTEGER", "REAL" or "TEXT").
 */
public final class EventDefinition {
    public final String tableName;
    public final ArrayList<String> types = new ArrayList<>();
    public final ArrayList<String> aliases = new ArrayList<>();
    public final LinkedHashMap<String, String> columns = new LinkedHashMap<>();

    public EventDefinition(String tableName) {
        this.tableName = tableName;
    }
}
