/*
 * Holds a table's column descriptions and its rows side by side. columnName reads the name at a
 * column position and throws IndexOutOfBoundsException for a position outside the list.
 */
package storage;

import android.content.ContentValues;

import java.util.ArrayList;

import ad.view.ColumnInfo;

/**
 * Rows of ContentValues under a list of typed columns.
 */
public final class RowTable {
    public final ArrayList<ColumnInfo> columns = new ArrayList<>();
    public final ArrayList<ContentValues> rows = new ArrayList<>();

    public String columnName(int index) {
        return columns.get(index).name;
    }
}
