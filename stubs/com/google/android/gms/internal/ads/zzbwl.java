// Stand-in for Google Mobile Ads' internal JavaScript function: its argument converter b and its name d.
package com.google.android.gms.internal.ads;

public class zzbwl {
    public interface zza {
        Object zzb_3(Object input) throws Exception;
    }

    public final zza b;
    public final String d;

    public zzbwl(zza converter, String name) {
        this.b = converter;
        this.d = name;
    }
}
