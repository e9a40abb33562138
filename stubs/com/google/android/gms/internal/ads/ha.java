// Stand-in for Google Mobile Ads' internal ad media source (obfuscated name): its event and DRM dispatchers.
package com.google.android.gms.internal.ads;

public class ha {
    public zzqi e = new zzqi();
    public zzne f = new zzne(0, null);
}
