// Stand-in for Google Mobile Ads' internal singleton factory.
package com.google.android.gms.internal.ads;

public final class zzdjd implements zzgqe {
    private static final zzdjd INSTANCE = new zzdjd();

    public static zzgqe zza() {
        return INSTANCE;
    }

    @Override
    public Object zzb() {
        return new Object();
    }
}
