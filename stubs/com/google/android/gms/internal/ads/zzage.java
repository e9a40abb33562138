// Stand-in for Google Mobile Ads' internal cache dispatcher: quits when told.
package com.google.android.gms.internal.ads;

public class zzage {
    public volatile boolean quit;

    public void zzb() {
        quit = true;
    }
}
