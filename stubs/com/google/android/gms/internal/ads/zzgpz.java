// Stand-in for Google Mobile Ads' internal provider checks.
package com.google.android.gms.internal.ads;

public final class zzgpz {
    public static void zzb(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
