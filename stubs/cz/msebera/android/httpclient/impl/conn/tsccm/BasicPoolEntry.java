// Stand-in for the Android port of Apache HttpClient's BasicPoolEntry: a pooled connection, made for a route and state.
package cz.msebera.android.httpclient.impl.conn.tsccm;

import cz.msebera.android.httpclient.conn.routing.HttpRoute;

public class BasicPoolEntry {
    /**
     * Drops route and state, which the real entry keeps.
     */
    public BasicPoolEntry(HttpRoute route, Object state) {
    }
}
