// Stand-in for Google Mobile Ads' internal parent component: its provider m.
package com.google.android.gms.internal.ads;

public class zzcui {
    public zzgqe m;
}
