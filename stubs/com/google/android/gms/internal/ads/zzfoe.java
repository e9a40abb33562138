// Stand-in for Google Mobile Ads' internal signal program error with its code.
package com.google.android.gms.internal.ads;

public class zzfoe extends Exception {
    public final int code;

    public zzfoe(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
