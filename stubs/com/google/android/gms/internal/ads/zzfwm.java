// Stand-in for Google Mobile Ads' internal future callback: success with a value, or failure.
package com.google.android.gms.internal.ads;

public interface zzfwm {
    void zza(Object result);

    void zza(Throwable error);
}
