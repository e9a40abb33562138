// Stand-in for Google Mobile Ads' internal network request: its cache key, markers and the listener told when it completes.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class zzags {
    private final String cacheKey;
    public final List<String> markers = new ArrayList<>();
    public j0_2 listener;

    public zzags(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String zzj() {
        return cacheKey;
    }

    public void zzm(String marker) {
        markers.add(marker);
    }

    public void zzu(j0_2 listener) {
        this.listener = listener;
    }
}
