// Stand-in for Google Mobile Ads' internal factory over a set provider.
package com.google.android.gms.internal.ads;

public class zzdge implements zzgqe {
    public final Object[] parts = new Object[1];

    public zzdge(zzgqc p0) {
        this.parts[0] = p0;
    }

    @Override
    public Object zzb() {
        return parts;
    }
}
