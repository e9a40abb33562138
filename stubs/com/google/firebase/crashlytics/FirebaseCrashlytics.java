// Stand-in for Firebase Crashlytics: keeps log lines; no reports are sent.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    /** Log lines, oldest first. */
    public final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /**
     * Ignored here, unlike the real SDK, which turns collection on or off.
     */
    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
