// Stand-in for the Facebook SDK's settings: keeps the auto-log flag and the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled = true;
    private static Context applicationContext;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
