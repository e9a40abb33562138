// Stand-in for the Facebook SDK's settings: keeps the application context; the auto-log flag is not kept.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    /**
     * Ignored here, while the Facebook SDK stores this flag.
     */
    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
