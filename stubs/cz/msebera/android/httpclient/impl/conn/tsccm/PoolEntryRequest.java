// Stand-in for the Android port of Apache HttpClient's PoolEntryRequest: a pending request for a pool entry.
package cz.msebera.android.httpclient.impl.conn.tsccm;

import cz.msebera.android.httpclient.conn.ConnectionPoolTimeoutException;

import java.util.concurrent.TimeUnit;

public interface PoolEntryRequest {
    BasicPoolEntry getPoolEntry(long timeout, TimeUnit unit) throws ConnectionPoolTimeoutException, InterruptedException;

    void abortRequest();
}
