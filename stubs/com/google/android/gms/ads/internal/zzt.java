// Stand-in for Google Mobile Ads' internal service holder: the shared services object.
package com.google.android.gms.ads.internal;

public final class zzt {
    private static final Object SERVICES = new Object();

    public static Object zzp() {
        return SERVICES;
    }
}
