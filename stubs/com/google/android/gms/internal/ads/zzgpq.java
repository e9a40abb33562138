// Stand-in for Google Mobile Ads' internal caching provider: the wrapped provider is asked once.
package com.google.android.gms.internal.ads;

public final class zzgpq implements zzgqe {
    private final zzgqe source;
    private Object value;
    private boolean done;

    private zzgpq(zzgqe source) {
        this.source = source;
    }

    public static zzgqe zzc(zzgqe source) {
        return source instanceof zzgpq ? source : new zzgpq(source);
    }

    @Override
    public synchronized Object zzb() {
        if (!done) {
            value = source.zzb();
            done = true;
        }
        return value;
    }
}
