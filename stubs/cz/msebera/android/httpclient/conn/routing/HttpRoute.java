// Stand-in for the Android port of Apache HttpClient's HttpRoute: the route to a host.
package cz.msebera.android.httpclient.conn.routing;

public class HttpRoute {
}
