// Stand-in for Google Mobile Ads' internal signal parameters: a new map for each signal call.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class zzfog {
    public Map<String, Object> zza() {
        return new HashMap<>();
    }

    public Map<String, Object> zzb() {
        return new HashMap<>();
    }

    public Map<String, Object> zzc() {
        return new HashMap<>();
    }
}
