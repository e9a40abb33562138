// Stand-in for Google Mobile Ads' internal byte string: an unchangeable copy of bytes.
package com.google.android.gms.internal.ads;

public final class zzgjf {
    final byte[] bytes;

    private zzgjf(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzgjf zzv(byte[] bytes) {
        return new zzgjf(bytes.clone());
    }
}
