// Stand-in for Google Mobile Ads' internal utilities.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class zzfn {
    public static boolean zzP(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
