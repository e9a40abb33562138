// Stand-in for Google Mobile Ads' internal set provider builder.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class zzgqb {
    private final List<zzgqe> single;
    private final List<zzgqe> collections;

    zzgqb(List<zzgqe> single, List<zzgqe> collections) {
        this.single = single;
        this.collections = collections;
    }

    public zzgqb zza(zzgqe provider) {
        single.add(provider);
        return this;
    }

    public zzgqb zzb(zzgqe provider) {
        collections.add(provider);
        return this;
    }

    public zzgqc zzc() {
        return new zzgqc(single, collections);
    }
}
