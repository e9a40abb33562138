// Stand-in for Google Mobile Ads' internal ad component factory.
package com.google.android.gms.internal.ads;

public class zzdcq implements zzgqe {
    public final Object[] parts = new Object[8];

    public zzdcq(zzdbo p0, zzdbl p1, zzgqe p2, zzgqe p3, zzgqe p4, zzdel p5, zzgqe p6, zzdgi p7) {
        this.parts[0] = p0;
        this.parts[1] = p1;
        this.parts[2] = p2;
        this.parts[3] = p3;
        this.parts[4] = p4;
        this.parts[5] = p5;
        this.parts[6] = p6;
        this.parts[7] = p7;
    }

    @Override
    public Object zzb() {
        return parts;
    }
}
