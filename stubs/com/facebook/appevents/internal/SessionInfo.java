// Stand-in for the Facebook SDK's app session: its last event time and id.
package com.facebook.appevents.internal;

import java.util.UUID;

public final class SessionInfo {
    public static final Companion Companion = new Companion();
    public Long sessionLastEventTime;
    public final UUID sessionId;

    public SessionInfo(Long sessionStartTime, Long sessionLastEventTime, UUID sessionId, int defaultsMask, Object marker) {
        // The start time itself is not kept, while the SDK's SessionInfo stores it.
        this.sessionLastEventTime = (defaultsMask & 2) != 0 ? sessionStartTime : sessionLastEventTime;
        this.sessionId = (defaultsMask & 4) != 0 ? UUID.randomUUID() : sessionId;
    }

    public static final class Companion {
        /** The saved session lives in memory here, so nothing stays on disk to clear. */
        public void clearSavedSessionFromDisk() {
        }
    }
}
