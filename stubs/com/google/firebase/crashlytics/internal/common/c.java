// Stand-in for Crashlytics' core (obfuscated name): holds the analytics event logger k.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public class c {
    public final AnalyticsEventLogger k;

    public c(AnalyticsEventLogger k) {
        this.k = k;
    }
}
