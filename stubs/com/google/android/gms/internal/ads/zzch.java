// Stand-in for Google Mobile Ads' internal track group: its track count.
package com.google.android.gms.internal.ads;

public class zzch {
    public final int zzc;

    public zzch(int trackCount) {
        this.zzc = trackCount;
    }
}
