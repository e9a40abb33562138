/*
 * Immutable pair of a column's name and its numeric type code.
 */
package ad.view;

/**
 * A table column: its name and type; RowTableSerializer quotes type 3 (text).
 */
public final class ColumnInfo {
    public final String name;
    public final int type;

    public ColumnInfo(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
