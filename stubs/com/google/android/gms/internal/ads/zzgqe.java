// Stand-in for Google Mobile Ads' internal provider: gives a value on each call.
package com.google.android.gms.internal.ads;

public interface zzgqe {
    Object zzb();
}
