// Stand-in for the futures library's atomic helper base: the swaps on a future's fields that a helper such as SafeAtomicHelper provides.
package com.facebook.login;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.h_2;
import com.google.common.util.concurrent.p_2;

public abstract class w_2 {
    public abstract void F(p_2 waiter, p_2 newNext);

    public abstract void G(p_2 waiter, Thread newThread);

    public abstract boolean g(AbstractFuture future, h_2 expect, h_2 update);

    public abstract boolean h(AbstractFuture future, Object expect, Object update);

    public abstract boolean i(AbstractFuture future, p_2 expect, p_2 update);

    public abstract h_2 w(AbstractFuture future);

    public abstract p_2 x(AbstractFuture future);
}
