// Stand-in for the Android port of Apache HttpClient's ConnPoolByRoute (obfuscated members): a connection pool under its lock a.
package cz.msebera.android.httpclient.impl.conn.tsccm;

import cz.msebera.android.httpclient.conn.ConnectionPoolTimeoutException;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConnPoolByRoute {
    public final Lock a = new ReentrantLock();

    public BasicPoolEntry getEntryBlocking(HttpRoute route, Object state, long timeout, TimeUnit unit,
            WaitingThreadAborter aborter) throws ConnectionPoolTimeoutException, InterruptedException {
        a.lock();
        try {
            if (aborter != null && aborter.aborted) {
                throw new InterruptedException("Operation aborted");
            }
            // Always a new entry, ignoring timeout and unit; the real pool reuses free entries and
            // times out waiting.
            return new BasicPoolEntry(route, state);
        } finally {
            a.unlock();
        }
    }
}
