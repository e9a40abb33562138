// Stand-in for Google Mobile Ads' internal ads log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzciz {
    public static void zzj(String message) {
        Log.w("Ads", message);
    }

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
