/*
 * Checks three bridge helpers. LimitedInputStream caps reads, skips and available at its remaining
 * count and charges only bytes it really got. ThrottleHelper limits calls by kind and zone.
 * RowTableSerializer turns RowTable rows into comma-joined strings under their group and table
 * names.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.RowTable;

@RunWith(RobolectricTestRunner.class)
public class BridgeUtilitiesTest {
    /**
     * Wraps size zero bytes and sets the limit directly through the stream's public fields.
     */
    private static LimitedInputStream limited(int size, int limit) {
        LimitedInputStream in = new LimitedInputStream();
        in.wrapped = new ByteArrayInputStream(new byte[size]);
        in.remaining = limit;
        return in;
    }

    @Test
    public void limitedInputStreamStopsAtItsLimit() throws Exception {
        LimitedInputStream in = limited(10, 4);
        // available is the smaller of the wrapped stream's 10 bytes and the limit of 4.
        assertEquals(4, in.available());
        // A single read returns the byte itself, 0 here, and spends one of the four.
        assertEquals(0, in.read());
        // A 10-byte request is cut to the 3 left, after which the stream reports its end.
        assertEquals(3, in.read(new byte[10], 0, 10));
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(new byte[2]));

        in = limited(10, 4);
        // A negative skip skips nothing.
        assertEquals(0, in.skip(-1));
        // A skip is cut to the limit the same way, leaving nothing to read.
        assertEquals(4, in.skip(10));
        assertEquals(-1, in.read());

        // Fewer bytes than the limit: only those read count against it.
        in = limited(2, 5);
        // Here the wrapped stream is the smaller, 2 bytes against a limit of 5.
        assertEquals(2, in.available());
        assertEquals(2, in.read(new byte[5], 0, 5));
        assertEquals(3, in.remaining);
        // The same for a skip past the wrapped stream's end, on a daemon thread so a skip that
        // never returns fails the test
        LimitedInputStream pastTheEnd = limited(2, 5);
        assertEquals(2L, (long) CompletableFuture.supplyAsync(() -> {
            try {
                return pastTheEnd.skip(4);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).get(10, TimeUnit.SECONDS));
        assertEquals(3, pastTheEnd.remaining);
    }

    @Test
    public void throttleHelperRules() {
        // The check time is static and reset to 0. The first kind 0 call is therefore allowed, and
        // a second call right after it is throttled.
        ThrottleHelper.lastCheckSeconds = 0;
        assertFalse(ThrottleHelper.isThrottled(0, null));
        assertTrue(ThrottleHelper.isThrottled(0, null));

        Bundle zone = new Bundle();
        zone.putString("zone_id", "z1");
        // Kind 1 counts calls per zone_id: three in a row are allowed and the fourth is throttled.
        assertFalse(ThrottleHelper.isThrottled(1, zone));
        assertFalse(ThrottleHelper.isThrottled(1, zone));
        assertFalse(ThrottleHelper.isThrottled(1, zone));
        assertTrue(ThrottleHelper.isThrottled(1, zone));
        // Once the window has passed the zone's count starts again.
        ThrottleHelper.zoneFirstSeen.put("z1", (int) (System.currentTimeMillis() / 1000L) - 5);
        assertFalse(ThrottleHelper.isThrottled(1, zone));
        // The restarted count includes this call as the zone's first.
        assertEquals(1, ThrottleHelper.zoneCounts.get("z1"));
    }

    @Test
    public void rowTableSerializerQuotesTextColumns() throws Exception {
        RowTable table = new RowTable();
        // Type 3 columns come out as quoted text and type 1 as bare numbers, as the expected rows
        // show.
        table.columns.add(new ColumnInfo("name", 3));
        table.columns.add(new ColumnInfo("count", 1));
        for (Object[] row : new Object[][] {{"a", 2}, {"b,c", 5}}) {
            ContentValues values = new ContentValues();
            values.put("name", (String) row[0]);
            values.put("count", (Integer) row[1]);
            table.rows.add(values);
        }
        ArrayList<TableEntry> entries = new ArrayList<>();
        entries.add(new TableEntry("events", table));
        // Version 3 is echoed under version. stats groups the tables, and each table is serialized
        // under its own name.
        RowTableSerializer serializer = new RowTableSerializer(3);
        serializer.tables.put("stats", entries);

        JsonBundle json = serializer.serialize();
        assertEquals(3, json.getInt("version"));
        // Each row becomes one string of its values, joined by commas in column order. The quotes
        // keep the comma in b,c inside its value.
        assertEquals("[\"\\\"a\\\",2\",\"\\\"b,c\\\",5\"]",
                json.getBundle("stats").data.getJSONArray("events").toString());
    }
}
