// Stand-in for Google Mobile Ads' internal media source event listener.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zzqj {
    void zze(int windowIndex, zzpz periodId, zzpr event, zzpw info);

    void zzbe(int windowIndex, zzpz periodId, zzpw info);

    void zzbf(int windowIndex, zzpz periodId, zzpr event, zzpw info);

    void zzbg(int windowIndex, zzpz periodId, zzpr event, zzpw info);

    void zzd(int windowIndex, zzpz periodId, zzpr event, zzpw info, IOException error, boolean canceled);
}
