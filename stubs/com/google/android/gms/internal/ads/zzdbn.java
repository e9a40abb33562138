// Stand-in for Google Mobile Ads' internal module factory: gives what the ad module holds.
package com.google.android.gms.internal.ads;

public class zzdbn implements zzgqe {
    public final Object[] parts = new Object[1];

    public zzdbn(zzdbk p0) {
        this.parts[0] = p0;
    }

    @Override
    public Object zzb() {
        return parts;
    }
}
