// Stand-in for OkHttp's DiskLruCache: entry sizes in LRU order and an append-only journal; j trims to size, d and h rebuild the journal.
package okhttp3.internal.cache;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;

public class DiskLruCache {
    public final File journalFile;
    public final long maxSize;
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    /** n: initialized, o: closed, p: the last trim failed, q: the last rebuild failed. */
    public boolean n, o, p, q;
    public BufferedSink j;
    /** Journal lines that no longer describe a live entry. */
    public int l;

    public DiskLruCache(File journalFile, long maxSize) {
        this.journalFile = journalFile;
        this.maxSize = maxSize;
    }

    /**
     * Unlike OkHttp, deletes no entry files and schedules no rebuild once d() turns true.
     */
    public synchronized void j() throws IOException {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            size -= eldest.getValue();
            it.remove();
            l++;
            j.writeUtf8("REMOVE " + eldest.getKey() + "\n");
        }
        p = false;
    }

    public boolean d() {
        return l >= 2000 && l >= entries.size();
    }

    public synchronized void h() throws IOException {
        if (j != null) {
            j.close();
        }
        // Unlike OkHttp, writes in place, with no header lines and no temp-file swap.
        BufferedSink writer = Okio.buffer(Okio.sink(journalFile));
        try {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                writer.writeUtf8("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        } finally {
            writer.close();
        }
        j = Okio.buffer(Okio.appendingSink(journalFile));
        q = false;
    }
}
