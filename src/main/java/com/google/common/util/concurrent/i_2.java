package com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class i_2 extends com.facebook.login.w_2 {
  public final AtomicReferenceFieldUpdater t;
  public final AtomicReferenceFieldUpdater u;
  public final AtomicReferenceFieldUpdater v;
  public final AtomicReferenceFieldUpdater w;
  public final AtomicReferenceFieldUpdater x;
  public i_2(
          AtomicReferenceFieldUpdater threadUpdater,
          AtomicReferenceFieldUpdater nextUpdater,
          AtomicReferenceFieldUpdater waitersUpdater,
          AtomicReferenceFieldUpdater listenersUpdater,
          AtomicReferenceFieldUpdater valueUpdater) {
    super();
    this.t = threadUpdater;
    this.u = nextUpdater;
    this.v = waitersUpdater;
    this.w = listenersUpdater;
    this.x = valueUpdater;
  }
  /**
   * lazySet is an ordered write without an immediate fence, so other threads may not see it at
   * once.
   */
  @Override
  public final void F(p_2 waiter,p_2 newNext){
    u.lazySet(waiter,newNext);
  }
  @Override
  public final void G(p_2 waiter,Thread newThread){
    t.lazySet(waiter,newThread);
  }
  @Override
  public final boolean g(AbstractFuture future, h_2 expect, h_2 update){
    // Retries until the swap succeeds or the field stops holding expect (compared by identity).
    // False is returned only in the second case.
    while(!w.compareAndSet(future, expect, update)){
      if(w.get(future) != expect){
        return false;
      };
    }
    return true;
  }
  @Override
  public final boolean h(AbstractFuture future, Object expect, Object update){
    while(!x.compareAndSet(future, expect, update)){
      if(x.get(future) != expect){
        return false;
      }
    }
    return true;
  }
  @Override
  public final boolean i(AbstractFuture future,p_2 expect,p_2 update){
    while(!v.compareAndSet(future, expect, update)){
      if(v.get(future) != expect){
        return false;
      }
    }
    return true;
  }
  /**
   * Swaps in the h_2.d marker and returns the previous value. A second call gets h_2.d back, so
   * each earlier value goes to one caller only.
   */
  @Override
  public final h_2 w(AbstractFuture future){
    return (h_2) w.getAndSet(future, h_2.d);
  }
  /**
   * Same take-once swap, using the p_2.c marker.
   */
  @Override
  public final p_2 x(AbstractFuture future){
    return (p_2) v.getAndSet(future, p_2.c);
  }
}
