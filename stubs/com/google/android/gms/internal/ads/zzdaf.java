// Stand-in for Google Mobile Ads' internal component provider.
package com.google.android.gms.internal.ads;

public interface zzdaf {
    zzcyw zza();
}
