// Stand-in for the Android port of Apache HttpClient's WaitingThreadAborter: aborts a wait for a connection.
package cz.msebera.android.httpclient.impl.conn.tsccm;

public class WaitingThreadAborter {
    public volatile boolean aborted;

    public void abort() {
        // Only sets the flag; the real aborter also interrupts the waiting thread.
        aborted = true;
    }
}
