// Stand-in for Google Mobile Ads' internal ad component type.
package com.google.android.gms.internal.ads;

public interface zzcyw {
}
