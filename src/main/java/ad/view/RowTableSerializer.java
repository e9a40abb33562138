/*
 * Turns registered row tables into one JSON bundle tagged with the version given at construction.
 * tables maps each string key to a list of TableEntry objects. serialize nests one JSON object per
 * key, which holds one array per entry name whose items are that entry's rows rendered as
 * comma-joined lines. Because the map is a ConcurrentHashMap, iterating it tolerates changes made
 * while serialization runs.
 */
package ad.view;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import json.JsonHelper;
import storage.RowTable;
import util.RowBuilder;

public final class RowTableSerializer {
   public final ConcurrentHashMap tables = new ConcurrentHashMap<>();
   public final int version;

   public RowTableSerializer(int version) {
      this.version = version;
   }

   // Per key, each table's rows become comma-separated lines; columns of type 3 are quoted.
   public final JsonBundle serialize() {
      JsonBundle j = new JsonBundle();
      JsonHelper.putInt(this.version, j, "version");

      for(Map.Entry ent : (Set<Map.Entry>)this.tables.entrySet()) {
         JsonBundle table = new JsonBundle();

         for(TableEntry tableEntry : (ArrayList<TableEntry>)ent.getValue()) {
            RowBuilder rows = new RowBuilder(17);
            ArrayList csv = new ArrayList();

            for(int i = 0; i < tableEntry.data.rows.size(); ++i) {
               String rowData = null;
               if (i >= 0 && i < tableEntry.data.rows.size()) {
                  ContentValues vals = tableEntry.data.rows.get(i);
                  StringBuilder line = new StringBuilder();

                  for(int idx = 0; idx < tableEntry.data.columns.size(); ++idx) {
                     int type = -1;
                     if (idx >= 0 && idx < tableEntry.data.columns.size()) {
                        type = tableEntry.data.columns.get(idx).type;
                     }

                     if (type == 3) {
                        // For example, an id column of another type and a name column of type 3
                        // with values 7 and Ann render as 7,"Ann".
                        line.append("\"").append(vals.get(tableEntry.data.columnName(idx))).append("\"");
                     } else {
                        // getAsString returns null for a missing column, and appending that null
                        // adds the text null to the line.
                        line.append(vals.getAsString(tableEntry.data.columnName(idx)));
                     }

                     // No separator follows the last column; a table with no columns yields an
                     // empty string for each row.
                     line.append(idx == tableEntry.data.columns.size() - 1 ? "" : ',');
                  }

                  rowData = line.toString();
               }

               csv.add(rowData);
            }

            for(String checkrow : (ArrayList<String>)csv) {
               rows.add(checkrow);
            }

            JsonHelper.putArray(table, tableEntry.name, rows);
         }

         JsonHelper.putObject(j, (String)ent.getKey(), table);
      }

      return j;
   }
}
