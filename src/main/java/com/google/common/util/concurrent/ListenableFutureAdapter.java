/*
 * Wraps a plain Future so that listeners can be attached to it. Future calls go to delegate
 * through delegate(), and listeners collect in executionList. The first addListener runs the list
 * at once when the future is already done. Otherwise it passes an ActivityTask built from this
 * adapter to adapterExecutor. Every later listener is only added to the list, for whichever
 * execute call runs it.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;

import app.events.ActivityTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ListenableFutureAdapter extends ForwardingFuture implements ListenableFuture {

  /**
   * Daemon threads, so idle adapter threads never keep the JVM alive.
   */
  public static final
  ExecutorService
  defaultAdapterExecutor = Executors.newCachedThreadPool(
          new ThreadFactoryBuilder()
                  .setDaemon(
                          true
                  )
                  .setNameFormat(
                          "ListenableFutureAdapter-thread-%d"
                  )
                  .build()
  );
  /**
   * The wrapped future, whose isDone decides whether the first listener fires inline.
   */
  public final Future delegate;
  public final Executor adapterExecutor;
  /**
   * Holds every Runnable and Executor pair passed to addListener until the list is executed.
   */
  public final ExecutionList executionList = new ExecutionList();
  /**
   * Turns from false to true once, on the first addListener, so at most one delivery is started.
   */
  public final AtomicBoolean hasListeners = new AtomicBoolean(false);
  /**
   * Both arguments go through checkNotNull, so a null future or executor throws
   * NullPointerException at construction.
   */
  public ListenableFutureAdapter(Future future, Executor adapterExecutor) {
    this.delegate = Preconditions.checkNotNull(future);
    this.adapterExecutor = Preconditions.checkNotNull(adapterExecutor);
  }
  @Override
  public final Future delegate() {
    return delegate;
  }
  @Override
  public final void addListener(Runnable r, Executor e) {
    // The listener is queued before the flag check, so the first listener is already in the list
    // when delivery starts.
    executionList.add(r,e);
    // Only the first addListener call starts delivery; later calls just queue, because hasListeners
    // is never reset to false.
    if(hasListeners.compareAndSet(false,true)) {
      // A future that is already done fires its listeners inline instead of taking a thread.
      if (delegate.isDone()) {
        executionList.execute();
      } else {
        adapterExecutor.execute(
                new ActivityTask(this, 11));
      }
    }
  }
}
