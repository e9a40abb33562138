// Stand-in for Google Mobile Ads' internal listener module factory.
package com.google.android.gms.internal.ads;

public class zzdah implements zzgqe {
    public final Object[] parts = new Object[1];

    public zzdah(zzdag p0) {
        this.parts[0] = p0;
    }

    @Override
    public Object zzb() {
        return parts;
    }
}
