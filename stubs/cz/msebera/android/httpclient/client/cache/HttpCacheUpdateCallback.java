// Stand-in for the Android port of Apache HttpClient's HttpCacheUpdateCallback: builds an updated cache entry from the existing one.
package cz.msebera.android.httpclient.client.cache;

import java.io.IOException;

public interface HttpCacheUpdateCallback {
    HttpCacheEntry update(HttpCacheEntry existing) throws IOException;
}
