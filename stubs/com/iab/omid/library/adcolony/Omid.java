// Stand-in for the Open Measurement SDK's entry: activation checks for an application context.
package com.iab.omid.library.adcolony;

import android.content.Context;

public final class Omid {
    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
    }
}
