// Stand-in for Google Mobile Ads' internal DRM session event listener.
package com.google.android.gms.internal.ads;

public interface zznf {
}
