// Stand-in for Google Mobile Ads' internal request-complete listener (obfuscated name): told when a request's response arrives or none is usable.
package com.google.android.gms.internal.ads;

public interface j0_2 {
    void handleCachedResponse(zzags request, zzagy response);

    void dispatchNextWaiting(zzags request);
}
