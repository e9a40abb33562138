// Stand-in for the Facebook SDK's session logger: the deactivations it was asked to log, kept in memory.
package com.facebook.appevents.internal;

import java.util.ArrayList;
import java.util.List;

public final class SessionLogger {
    public static final List<String> deactivations = new ArrayList<>();

    public static void logDeactivateApp(String activityName, SessionInfo session, String appId) {
        // Records a string in memory, while the Facebook SDK logs a deactivation app event.
        deactivations.add(appId + ":" + activityName + ":" + (session == null ? null : session.sessionId));
    }
}
