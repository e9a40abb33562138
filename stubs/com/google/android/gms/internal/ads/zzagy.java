// Stand-in for Google Mobile Ads' internal network response: its cache entry.
package com.google.android.gms.internal.ads;

public class zzagy {
    public final zzagb zzb;

    public zzagy(zzagb entry) {
        this.zzb = entry;
    }
}
