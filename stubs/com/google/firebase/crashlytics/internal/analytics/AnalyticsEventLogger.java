// Stand-in for Crashlytics' analytics event logger: where Crashlytics reports its own events.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
