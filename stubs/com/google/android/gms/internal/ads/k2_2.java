// Stand-in for Google Mobile Ads' internal JavaScript reply callback (obfuscated name): made from a function, its reference and a future.
package com.google.android.gms.internal.ads;

public class k2_2 {
    public k2_2(zzbwl function, zzbvn reference, zzcjr future) {
    }
}
