// Stand-in for Google Mobile Ads' internal engine reference: released when done.
package com.google.android.gms.internal.ads;

public class zzbvn {
    public boolean released;

    public void zzb() {
        released = true;
    }
}
