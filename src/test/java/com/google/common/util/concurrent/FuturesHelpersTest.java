/*
 * Tests concurrency helpers in the Guava package: ListenableFutureAdapter listener delivery,
 * CallbackQueue order and failure logging, SafeAtomicHelper swaps over
 * AtomicReferenceFieldUpdater, the Failure holder, and the timeout task that LibraryTask runs on
 * U1. Each test builds its objects directly. A direct executor runs listeners on the calling
 * thread, so their effects can be counted right after the call that triggers them.
 */
package com.google.common.util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.n8;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class FuturesHelpersTest {
  /**
   * Runs each listener on the thread that adds it or completes the future, so no waiting is needed
   * to see its effect.
   */
  private static final Executor DIRECT = MoreExecutors.directExecutor();

  @Test
  public void adapterDeliversEachListenerOnceInlineWhenDoneElseAfterCompletion() throws Exception {
    AtomicInteger calls = new AtomicInteger();
    // The executor throws if it is ever used, so the test fails if an already-done future starts a
    // thread to deliver listeners.
    ListenableFutureAdapter done = new ListenableFutureAdapter(Futures.immediateFuture("x"), r -> { throw new AssertionError("no thread for a done future"); });
    done.addListener(calls::incrementAndGet, DIRECT);
    done.addListener(calls::incrementAndGet, DIRECT);
    // Both listeners ran inline during addListener, once each.
    assertEquals(2, calls.get());

    SettableFuture<String> pending = SettableFuture.create();
    ListenableFutureAdapter adapter = new ListenableFutureAdapter(pending, ListenableFutureAdapter.defaultAdapterExecutor);
    CountDownLatch delivered = new CountDownLatch(2);
    AtomicInteger late = new AtomicInteger();
    adapter.addListener(() -> { late.incrementAndGet(); delivered.countDown(); }, DIRECT);
    adapter.addListener(() -> { late.incrementAndGet(); delivered.countDown(); }, DIRECT);
    // A short pause gives any early delivery time to happen before the test checks that none did.
    Thread.sleep(50);
    assertEquals(0, late.get());
    pending.set("v");
    // Completing the future releases both listeners; the latch waits up to five seconds for the
    // adapter's own thread.
    assertTrue(delivered.await(5, TimeUnit.SECONDS));
    // A second pause lets any repeated delivery show up before the count is checked to be exactly
    // two.
    Thread.sleep(50);
    assertEquals(2, late.get());
    assertEquals("v", adapter.get());
  }

  @Test
  public void callbackQueueRunsInOrderLogsAFailureAndClearsItsFlag() {
    // Every callback receives the owner string, so each entry in seen is the owner plus a suffix.
    CallbackQueue queue = new CallbackQueue("owner", DIRECT);
    List<Object> seen = new ArrayList<>();
    List<LogRecord> logged = new ArrayList<>();
    Handler handler = new Handler() {
      @Override public void publish(LogRecord record) { logged.add(record); }
      @Override public void flush() {}
      @Override public void close() {}
    };
    // The handler is attached to k1.b with parent handlers off, so its records are captured here
    // and not printed.
    k1.b.addHandler(handler);
    k1.b.setUseParentHandlers(false);
    try {
      queue.add(o -> seen.add(o + "1"), "one");
      queue.add(o -> { throw new IllegalStateException("boom"); }, "two");
      queue.add(o -> seen.add(o + "3"), "three");
      // The first run ends with the failing callback's exception; the second run below still
      // delivers "three", so the queue keeps working after a failure.
      assertThrows(IllegalStateException.class, queue::run);
      // Set by hand so that the final assertion shows a run clears it.
      queue.isThreadScheduled = true;
      queue.run();
    } finally {
      k1.b.removeHandler(handler);
      k1.b.setUseParentHandlers(true);
    }
    assertEquals(List.of("owner1", "owner3"), seen);
    assertEquals(1, logged.size());
    assertEquals(Level.SEVERE, logged.get(0).getLevel());
    // The logged message joins the owner and the label of the failing callback.
    assertEquals("Exception while executing callback: owner two", logged.get(0).getMessage());
    assertFalse(queue.isThreadScheduled);
  }

  /**
   * A minimal AbstractFuture subclass that declares the fields the helper's updaters target by
   * name; AtomicReferenceFieldUpdater needs volatile fields of exactly the declared type.
   */
  static final class Holder extends AbstractFuture<Object> {
    volatile h_2 listeners;
    volatile Object result;
    volatile p_2 waiters;
  }

  @Test
  public void atomicHelperSwapsOnlyFromTheExpectedValueAndTakesOnce() {
    // The five updaters target p_2's fields a and b, then Holder's waiters, listeners and result,
    // in that order.
    SafeAtomicHelper helper = new SafeAtomicHelper(
        AtomicReferenceFieldUpdater.newUpdater(p_2.class, Thread.class, "a"),
        AtomicReferenceFieldUpdater.newUpdater(p_2.class, p_2.class, "b"),
        AtomicReferenceFieldUpdater.newUpdater(Holder.class, p_2.class, "waiters"),
        AtomicReferenceFieldUpdater.newUpdater(Holder.class, h_2.class, "listeners"),
        AtomicReferenceFieldUpdater.newUpdater(Holder.class, Object.class, "result"));
    Holder future = new Holder();
    h_2 listener = new h_2();
    p_2 waiter = new p_2();

    // The expected results: the first compare from null succeeds, a second from null is refused,
    // and listeners keeps the first value.
    assertTrue(helper.g(future, null, listener));
    assertFalse(helper.g(future, null, new h_2()));
    assertSame(listener, future.listeners);
    assertTrue(helper.h(future, null, "v"));
    // A different String instance equal to "v" is refused, because the field updaters compare by
    // reference, not with equals.
    assertFalse(helper.h(future, new String("v"), "w"));
    assertEquals("v", future.result);
    assertTrue(helper.i(future, null, waiter));

    // Each take is expected to return the stored object the first time and the sentinel left
    // behind (h_2.d or p_2.c) on a repeat.
    assertSame(listener, helper.w(future));
    assertSame(h_2.d, helper.w(future));
    assertSame(waiter, helper.x(future));
    assertSame(p_2.c, helper.x(future));

    // These calls set the waiter's own fields a and b, which are read back directly.
    helper.G(waiter, Thread.currentThread());
    helper.F(waiter, p_2.c);
    assertSame(Thread.currentThread(), waiter.a);
    assertSame(p_2.c, waiter.b);
  }

  @Test
  public void failureHolderRefusesNull() {
    // A null cause is refused as soon as the Failure is constructed.
    assertThrows(NullPointerException.class, () -> new Failure(null));
    assertEquals("Failure occurred while trying to finish a future.", Failure.FALLBACK_INSTANCE.exception.getMessage());
  }

  @Test
  public void timeoutKindFailsTheFutureWithItsMessageAndCancelsTheDelegate() throws Exception {
    SettableFuture<String> delegate = SettableFuture.create();
    U1 timeout = new U1(delegate);
    // A delay of -25 means the timer fired 25 ms after its scheduled time, which the message
    // reports as "delayed by 25 ms".
    timeout.i = new Delayed() {
      @Override public long getDelay(TimeUnit unit) { return -25; }
      @Override public int compareTo(Delayed o) { return 0; }
    };
    // Built before the run, while the delegate is still pending, because the message includes the
    // delegate's string form.
    String expected = "Timed out (timeout delayed by 25 ms after scheduled time): " + delegate;
    LibraryTask fire = new LibraryTask(timeout, 2);
    fire.run();
    ExecutionException failure = assertThrows(ExecutionException.class, timeout::get);
    assertTrue(failure.getCause() instanceof n8);
    assertEquals(expected, failure.getCause().getMessage());
    assertTrue(delegate.isCancelled());
    // A second run on the future that has already failed must complete without throwing.
    fire.run();

    // With i left unset, the message has only the "Timed out: " prefix.
    U1 onTime = new U1(SettableFuture.create());
    new LibraryTask(onTime, 2).run();
    ExecutionException plain = assertThrows(ExecutionException.class, onTime::get);
    assertTrue(plain.getCause().getMessage().startsWith("Timed out: "));

    // A delegate that is already done keeps its value, so the timeout run leaves the future
    // succeeding with "ok".
    U1 finished = new U1(Futures.immediateFuture("ok"));
    new LibraryTask(finished, 2).run();
    assertEquals("ok", finished.get());
  }
}
