// Stand-in for Google Mobile Ads' internal JavaScript callback registry: callbacks by id.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

public class zzbrs {
    public static final zzbrs zzo = new zzbrs();
    public final ConcurrentHashMap<String, Object> callbacks = new ConcurrentHashMap<>();

    public void zzc(String id, Object callback) {
        callbacks.put(id, callback);
    }
}
