// Stand-in for Google Mobile Ads' internal final component factory: builds the ad component from its providers.
package com.google.android.gms.internal.ads;

public class zzdaj implements zzgqe {
    private final zzdcq component;
    private final zzdai first;
    private final zzdah second;
    private final zzgqe parent;

    public zzdaj(zzdcq component, zzdai first, zzdah second, zzgqe parent) {
        this.component = component;
        this.first = first;
        this.second = second;
        this.parent = parent;
    }

    @Override
    public Object zzb() {
        return new zzdae(component.zzb(), first.zzb(), second.zzb(), parent.zzb());
    }
}
