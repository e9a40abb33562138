// Stand-in for Google Mobile Ads' internal composite media source: its event dispatchers, and child period ids mapped to its own.
package com.google.android.gms.internal.ads;

public class zzpk {
    public final zzqi events = new zzqi();
    public final zzne drmEvents = new zzne(0, null);

    public zzqi zzd(zzpz periodId) {
        return events.zza(0, periodId, 0L);
    }

    public zzne zzb(zzpz periodId) {
        return drmEvents.zza(0, periodId);
    }

    public zzqi zze(int windowIndex, zzpz periodId, long offsetMs) {
        return events.zza(windowIndex, periodId, offsetMs);
    }

    public zzne zzc(int windowIndex, zzpz periodId) {
        return drmEvents.zza(windowIndex, periodId);
    }

    public zzpz zzu(Object childId, zzpz periodId) {
        return periodId;
    }
}
