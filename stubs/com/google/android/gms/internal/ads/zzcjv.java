// Stand-in for Google Mobile Ads' internal gmsg parameter consumer.
package com.google.android.gms.internal.ads;

public interface zzcjv {
    void zzb(Object params);
}
