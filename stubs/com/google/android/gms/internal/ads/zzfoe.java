// Stand-in for Google Mobile Ads' internal signal program error, made with a code.
package com.google.android.gms.internal.ads;

public class zzfoe extends Exception {
    public zzfoe(int code, Throwable cause) {
        super(cause);
    }
}
