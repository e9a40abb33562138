// Stand-in for the futures library's ClosingFuture (absent from this Guava): a state d moves by compare-and-set, b closes what it holds.
package com.google.common.util.concurrent;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ClosingFuture {
    public final AtomicReference<w0_2> a = new AtomicReference<>(w0_2.WILL_CLOSE);
    public final List<Closeable> c = new ArrayList<>();

    public boolean d(w0_2 expect, w0_2 update) {
        return a.compareAndSet(expect, update);
    }

    public void b() {
        for (Closeable closeable : c) {
            try {
                closeable.close();
            } catch (IOException e) {
                k1.b.warning("Thrown by close(): " + e);
            }
        }
        c.clear();
    }
}
