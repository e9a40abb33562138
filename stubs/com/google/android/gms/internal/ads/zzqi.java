// Stand-in for Google Mobile Ads' internal media source event dispatcher: tells its listeners of events, for a window index and period id.
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzqi {
    public final int zza;
    public final zzpz zzb;
    public final List<zzqj> listeners;

    public zzqi(int windowIndex, zzpz periodId, List<zzqj> listeners) {
        this.zza = windowIndex;
        this.zzb = periodId;
        this.listeners = listeners;
    }

    public zzqi() {
        this(0, null, new CopyOnWriteArrayList<zzqj>());
    }

    /**
     * Ignores the offset; the real dispatcher keeps it to shift media times.
     */
    public zzqi zza(int windowIndex, zzpz periodId, long offsetMs) {
        return new zzqi(windowIndex, periodId, listeners);
    }

    /**
     * Calls listeners directly; the real dispatcher posts each call to the listener's handler.
     */
    public void zzk(zzpr event, zzpw info) {
        for (zzqj listener : listeners) {
            listener.zze(zza, zzb, event, info);
        }
    }

    public void zzc(zzpw info) {
        for (zzqj listener : listeners) {
            listener.zzbe(zza, zzb, info);
        }
    }

    public void zze(zzpr event, zzpw info) {
        for (zzqj listener : listeners) {
            listener.zzbf(zza, zzb, event, info);
        }
    }

    public void zzg(zzpr event, zzpw info) {
        for (zzqj listener : listeners) {
            listener.zzbg(zza, zzb, event, info);
        }
    }

    public void zzi(zzpr event, zzpw info, IOException error, boolean canceled) {
        for (zzqj listener : listeners) {
            listener.zzd(zza, zzb, event, info, error, canceled);
        }
    }
}
