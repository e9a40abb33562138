// Stand-in for Google Mobile Ads' internal engine reference: releasing does nothing here.
package com.google.android.gms.internal.ads;

public class zzbvn {
    public void zzb() {
    }
}
