// Stand-in for the Android port of Apache HttpClient's HttpCacheEntry: a cached response.
package cz.msebera.android.httpclient.client.cache;

public class HttpCacheEntry {
}
