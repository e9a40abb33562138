// Stand-in for the Android port of Apache HttpClient's BasicPoolEntry: a pooled connection for a route and state.
package cz.msebera.android.httpclient.impl.conn.tsccm;

import cz.msebera.android.httpclient.conn.routing.HttpRoute;

public class BasicPoolEntry {
    public final HttpRoute route;
    public final Object state;

    public BasicPoolEntry(HttpRoute route, Object state) {
        this.route = route;
        this.state = state;
    }
}
