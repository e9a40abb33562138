// Stand-in for Google Mobile Ads' internal DRM event dispatcher for a window index and period id.
package com.google.android.gms.internal.ads;

public class zzne {
    public final int zza;
    public final zzpz zzb;

    public zzne(int windowIndex, zzpz periodId) {
        this.zza = windowIndex;
        this.zzb = periodId;
    }

    public zzne zza(int windowIndex, zzpz periodId) {
        return new zzne(windowIndex, periodId);
    }
}
