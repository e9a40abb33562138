// Stand-in for Google Mobile Ads' internal settable future: failed with an error.
package com.google.android.gms.internal.ads;

public class zzcjr {
    public Throwable error;

    public void zze(Throwable error) {
        this.error = error;
    }
}
