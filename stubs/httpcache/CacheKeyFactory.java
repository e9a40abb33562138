// Stand-in for the HTTP cache's key factory: the variant key of a request.
package httpcache;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;

public final class CacheKeyFactory {
    public static String variantKey(HttpRequest request, HttpCacheEntry entry) {
        // Ignores the entry's Vary headers, which alone make the real key, and appends the URI.
        return "{}" + request.getRequestLine().getUri();
    }
}
