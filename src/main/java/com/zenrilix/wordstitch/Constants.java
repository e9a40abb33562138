/*
 * Holds app-wide settings. PlatformManager.getAppStore reports VERSION's ordinal, which is 1 for
 * GOOGLE, so reordering Version changes that number.
 */
package com.zenrilix.wordstitch;

import android.util.Log;

public class Constants {
    public static final Version VERSION = Version.GOOGLE;
    public static final String LOG_TAG = "WordStitch";
    public static final boolean DEBUG_MODE = false;

    public enum Version {
        APPLE,
        GOOGLE,
        AMAZON,
        SLIDEME,
    }

    public static void logError(String message) {
        if (message != null) Log.e(LOG_TAG, message);
    }
}
