// Stand-in for the futures library's timeout future: delegate h and timer i, failed or set by its timer task.
package com.google.common.util.concurrent;

import java.util.concurrent.Delayed;

public final class U1 extends AbstractFuture {
    public ListenableFuture h;
    public Delayed i;

    public U1(ListenableFuture delegate) {
        this.h = delegate;
    }
}
