// Stand-in for Google Mobile Ads' internal signal message builder.
package com.google.android.gms.internal.ads;

public final class zzakb {
    int version;
    zzgjf payload;

    public zzakb zzc(int version) {
        this.version = version;
        return this;
    }

    public zzakb zza(zzgjf payload) {
        this.payload = payload;
        return this;
    }

    public Object zzah() {
        return new zzakc(version, payload);
    }
}
