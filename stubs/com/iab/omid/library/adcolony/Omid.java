// Stand-in for the Open Measurement SDK's entry: activation with an application context.
package com.iab.omid.library.adcolony;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }
}
