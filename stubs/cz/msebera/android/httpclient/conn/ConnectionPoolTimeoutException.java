// Stand-in for the Android port of Apache HttpClient's ConnectionPoolTimeoutException: no pooled connection in time.
package cz.msebera.android.httpclient.conn;

import java.io.InterruptedIOException;

public class ConnectionPoolTimeoutException extends InterruptedIOException {
}
