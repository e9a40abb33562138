// Stand-in for Google Mobile Ads' internal set provider: the values of single providers and the members of collection providers.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class zzgqc implements zzgqe {
    final List<zzgqe> single;
    final List<zzgqe> collections;

    zzgqc(List<zzgqe> single, List<zzgqe> collections) {
        this.single = single;
        this.collections = collections;
    }

    public static zzgqb zza(int singleCount, int collectionCount) {
        return new zzgqb(new ArrayList<zzgqe>(singleCount), new ArrayList<zzgqe>(collectionCount));
    }

    @Override
    public Object zzb() {
        LinkedHashSet<Object> set = new LinkedHashSet<>();
        for (zzgqe provider : single) {
            set.add(provider.zzb());
        }
        for (zzgqe provider : collections) {
            set.addAll((Collection<?>) provider.zzb());
        }
        return set;
    }
}
