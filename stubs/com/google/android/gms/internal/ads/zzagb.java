// Stand-in for Google Mobile Ads' internal cache entry: the time until which it is fresh.
package com.google.android.gms.internal.ads;

public class zzagb {
    public long zze;

    public zzagb(long freshUntilMillis) {
        this.zze = freshUntilMillis;
    }
}
