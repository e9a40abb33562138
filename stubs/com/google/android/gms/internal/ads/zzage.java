// Stand-in for Google Mobile Ads' internal cache dispatcher: quitting does nothing here.
package com.google.android.gms.internal.ads;

public class zzage {
    public void zzb() {
    }
}
