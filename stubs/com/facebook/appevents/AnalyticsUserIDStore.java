// Stand-in for the Facebook SDK's user id store: the user id and the lock it is written under.
package com.facebook.appevents;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AnalyticsUserIDStore {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static volatile String userID;
}
