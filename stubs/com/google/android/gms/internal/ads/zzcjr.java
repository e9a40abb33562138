// Stand-in for Google Mobile Ads' internal settable future: failing it does nothing here.
package com.google.android.gms.internal.ads;

public class zzcjr {
    public void zze(Throwable error) {
    }
}
