/*
 * Performs the atomic field operations of AbstractFuture through five AtomicReferenceFieldUpdater
 * instances given at construction, one for each field named by an updater. The three
 * compare-and-set methods share one retry loop and differ only in the updater they use. The two
 * getAndSet methods swap in a fixed marker so that each list is taken only once. Nothing is
 * checked at construction, so each updater must already target the field its name gives.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeAtomicHelper extends com.facebook.login.w_2 {
  public final AtomicReferenceFieldUpdater waiterThreadUpdater;
  public final AtomicReferenceFieldUpdater waiterNextUpdater;
  public final AtomicReferenceFieldUpdater waitersUpdater;
  public final AtomicReferenceFieldUpdater listenersUpdater;
  public final AtomicReferenceFieldUpdater valueUpdater;
  public SafeAtomicHelper(
          AtomicReferenceFieldUpdater threadUpdater,
          AtomicReferenceFieldUpdater nextUpdater,
          AtomicReferenceFieldUpdater waitersUpdater,
          AtomicReferenceFieldUpdater listenersUpdater,
          AtomicReferenceFieldUpdater valueUpdater) {
    super();
    // The parameter threadUpdater is stored as waiterThreadUpdater and nextUpdater as
    // waiterNextUpdater, so callers must pass the updaters in that order.
    this.waiterThreadUpdater = threadUpdater;
    this.waiterNextUpdater = nextUpdater;
    this.waitersUpdater = waitersUpdater;
    this.listenersUpdater = listenersUpdater;
    this.valueUpdater = valueUpdater;
  }
  /**
   * lazySet is an ordered write without an immediate fence, so other threads may not see it at
   * once.
   */
  @Override
  public final void F(p_2 waiter,p_2 newNext){
    waiterNextUpdater.lazySet(waiter,newNext);
  }
  @Override
  public final void G(p_2 waiter,Thread newThread){
    // The same ordered write without a fence, applied to the waiter's thread field instead of its
    // next link.
    waiterThreadUpdater.lazySet(waiter,newThread);
  }
  @Override
  public final boolean g(AbstractFuture future, h_2 expect, h_2 update){
    // Retries until the swap succeeds or the field stops holding expect (compared by identity).
    // False is returned only in the second case.
    while(!listenersUpdater.compareAndSet(future, expect, update)){
      if(listenersUpdater.get(future) != expect){
        return false;
      }
    }
    return true;
  }
  @Override
  public final boolean h(AbstractFuture future, Object expect, Object update){
    // Uses the same loop as g, on the value field. A compareAndSet that fails while the field
    // still holds expect is retried. Once another thread has stored a different object, the method
    // returns false without writing.
    while(!valueUpdater.compareAndSet(future, expect, update)){
      if(valueUpdater.get(future) != expect){
        return false;
      }
    }
    return true;
  }
  @Override
  public final boolean i(AbstractFuture future,p_2 expect,p_2 update){
    // Uses the same retry loop again, on the waiters field. A false result means some other waiter
    // object is now stored there.
    while(!waitersUpdater.compareAndSet(future, expect, update)){
      if(waitersUpdater.get(future) != expect){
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
    return (h_2) listenersUpdater.getAndSet(future, h_2.d);
  }
  /**
   * Same take-once swap, using the p_2.c marker.
   */
  @Override
  public final p_2 x(AbstractFuture future){
    return (p_2) waitersUpdater.getAndSet(future, p_2.c);
  }
}
