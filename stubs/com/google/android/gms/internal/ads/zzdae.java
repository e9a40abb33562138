// Stand-in for Google Mobile Ads' internal ad component, built from its providers' values.
package com.google.android.gms.internal.ads;

public class zzdae implements zzcyw {
    public zzdae(Object... parts) {
    }
}
