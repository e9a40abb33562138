// Stand-in for Google Mobile Ads' internal JavaScript reply callback (obfuscated name): the function, its reference and the future it completes.
package com.google.android.gms.internal.ads;

public class k2_2 {
    public final zzbwl function;
    public final zzbvn reference;
    public final zzcjr future;

    public k2_2(zzbwl function, zzbvn reference, zzcjr future) {
        this.function = function;
        this.reference = reference;
        this.future = future;
    }
}
