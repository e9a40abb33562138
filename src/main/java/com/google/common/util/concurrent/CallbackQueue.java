/*
 * Serial drain loop for callbacks. add enqueues a task together with a descriptive argument. run,
 * which requires isThreadScheduled to be set first, polls pairs under the lock and calls each task
 * with the owner outside it. A failing callback is logged and the loop moves on.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;
import com.google.common.collect.Queues;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;

/**
 * Runs queued callbacks for the owner one after another. tasks and arguments are parallel queues
 * that must stay in step.
 */
public final class CallbackQueue implements Runnable {
  public final Executor executor;
  public final ArrayDeque<i1_2> tasks = Queues.newArrayDeque();
  public final ArrayDeque<Object> arguments = Queues.newArrayDeque();
  public final Object owner;
  public CallbackQueue(Object owner,Executor executor){
    this.owner = Preconditions.checkNotNull(owner);
    this.executor = Preconditions.checkNotNull(executor);
  }
  /**
   * Both queues are appended under one lock, so each task stays paired with its argument.
   */
  public synchronized void add(i1_2 task,Object argument){
    this.tasks.add(task);
    this.arguments.add(argument);
  }
  /**
   * Read and written only under this object's lock in the shown methods. Whoever schedules run
   * must set it first, or checkState throws IllegalStateException.
   */
  public boolean isThreadScheduled;
  @Override
  public void run() {
    boolean stillRunning = true;
    try {
      while (true) {
        i1_2 task;
        Object argument;
        synchronized (this) {
          // Runs only while isThreadScheduled is set. It is cleared once the queue is empty.
          Preconditions.checkState(this.isThreadScheduled);
          task = this.tasks.poll();
          argument = this.arguments.poll();
          if (task == null) {
            this.isThreadScheduled = false;
            stillRunning = false;
            return;
          }
        }
        try {
          // Called outside the lock, so other threads can add tasks while it runs, and this loop
          // picks those up.
          task.a(owner);
        } catch (RuntimeException e) {
          // The argument is used only in this message, to identify the callback that failed.
          k1.b.log(Level.SEVERE,"Exception while executing callback: "
                          + owner
                          + " "
                          + argument,e);
        }
      }
    }finally {
      // If an Error escapes, the flag is still cleared, so the queue can be scheduled again.
      if (stillRunning) {
        synchronized (this) {
          this.isThreadScheduled = false;
        }
      }
    }
  }
}
