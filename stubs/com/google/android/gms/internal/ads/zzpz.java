// Stand-in for Google Mobile Ads' internal media period id: the period uid and the window sequence number.
package com.google.android.gms.internal.ads;

public class zzpz {
    public final Object zza;
    public final long zzd;

    public zzpz(Object periodUid, long windowSequenceNumber) {
        this.zza = periodUid;
        this.zzd = windowSequenceNumber;
    }

    public zzpz zzc(Object periodUid) {
        return new zzpz(periodUid, zzd);
    }
}
