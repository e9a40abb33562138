// Stand-in for Play games' batched reporter: lock a, the flush-posted flag c, and zzd that runs what was queued.
package com.google.android.gms.internal.games_v2;

import java.util.ArrayList;
import java.util.List;

public final class zzaj {
    public final Object a = new Object();
    public final List<Runnable> b = new ArrayList<>();
    public boolean c;

    public void zzd() {
        List<Runnable> queued = new ArrayList<>(b);
        b.clear();
        for (Runnable r : queued) {
            r.run();
        }
    }
}
