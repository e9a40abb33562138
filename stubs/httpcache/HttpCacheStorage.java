// Stand-in for the HTTP cache's storage: entries and their variants by key.
package httpcache;

import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;

import java.util.HashMap;

public class HttpCacheStorage {
    public final HashMap<String, HttpCacheEntry> backend = new HashMap<>();
    public final HashMap<String, String> variants = new HashMap<>();

    public HttpCacheEntry updateEntry(String uri, HttpCacheEntry existing, HttpCacheEntry entry, String variantKey, String variantCacheKey) {
        variants.put(uri + variantKey, variantCacheKey);
        backend.put(variantCacheKey, entry);
        return entry;
    }
}
