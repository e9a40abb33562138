// Stand-in for Google Mobile Ads' internal ad component (obfuscated name): the providers the ad module graph reads.
package com.google.android.gms.internal.ads;

public class H3_2 {
    public zzgqe v0;
    public zzgqe w0;
    public zzgqe L0;
    public zzgqe M0;
    public zzgqe N0;
    public zzgqe O0;
    public zzgqe V0;
    public zzgqe W0;
    public zzgqe X0;
    public zzgqe i0;
    public zzgqe Y0;
    public zzgqe Z0;
    public zzgqe a1;
}
