// Stand-in for Google Mobile Ads' internal response delivery.
package com.google.android.gms.internal.ads;

public interface zzagj {
    void zzb(zzags request, zzagy response, Runnable then);
}
