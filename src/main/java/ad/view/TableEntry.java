/*
 * Immutable pairing of a table name with its rows, both set once at construction.
 */
package ad.view;

import storage.RowTable;

/**
 * A named table of rows for RowTableSerializer.
 */
public final class TableEntry {
    public final String name;
    public final RowTable data;

    public TableEntry(String name, RowTable data) {
        this.name = name;
        this.data = data;
    }
}
