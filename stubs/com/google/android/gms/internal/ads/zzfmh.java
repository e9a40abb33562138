// Stand-in for Google Mobile Ads' internal signal program timing reporter.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzfmh {
    public void zzd(int code, long elapsedMs) {
        Log.d("Ads", "event " + code + " took " + elapsedMs + " ms");
    }

    public void zzc(int code, long elapsedMs, Exception error) {
        Log.w("Ads", "event " + code + " failed after " + elapsedMs + " ms", error);
    }
}
