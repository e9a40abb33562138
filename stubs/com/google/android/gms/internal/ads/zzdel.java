// Stand-in for Google Mobile Ads' internal combined module factory.
package com.google.android.gms.internal.ads;

public class zzdel implements zzgqe {
    public final Object[] parts = new Object[4];

    public zzdel(zzdbl p0, zzdbm p1, zzgqe p2, zzdbn p3) {
        this.parts[0] = p0;
        this.parts[1] = p1;
        this.parts[2] = p2;
        this.parts[3] = p3;
    }

    @Override
    public Object zzb() {
        return parts;
    }
}
