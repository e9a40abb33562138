// Stand-in for the Facebook SDK's activity lifecycle tracker: current session, foreground count, app id and the pending-pause lock.
package com.facebook.appevents.internal;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityLifecycleTracker {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    private SessionInfo currentSession;
    private final AtomicInteger foregroundActivityCount = new AtomicInteger();
    private String appId;
    private final Object currentFutureLock = new Object();

    public static SessionInfo access$getCurrentSession$p(ActivityLifecycleTracker t) {
        return t.currentSession;
    }

    public static void access$setCurrentSession$p(ActivityLifecycleTracker t, SessionInfo session) {
        t.currentSession = session;
    }

    public static AtomicInteger access$getForegroundActivityCount$p(ActivityLifecycleTracker t) {
        return t.foregroundActivityCount;
    }

    public static String access$getAppId$p(ActivityLifecycleTracker t) {
        return t.appId;
    }

    public static Object access$getCurrentFutureLock$p(ActivityLifecycleTracker t) {
        return t.currentFutureLock;
    }

    /**
     * The future is dropped here, while the Facebook tracker keeps it as its current future.
     */
    public static void access$setCurrentFuture$p(ActivityLifecycleTracker t, ScheduledFuture<?> future) {
    }
}
