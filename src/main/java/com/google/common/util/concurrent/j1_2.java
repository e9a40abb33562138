package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;
import com.google.common.collect.Queues;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;

/**
 * Runs queued callbacks for owner a one after another. c and d are parallel queues that must stay
 * in step.
 */
public final class j1_2 implements Runnable {
  public final Executor b;
  public final ArrayDeque<i1_2> c = Queues.newArrayDeque();
  public final ArrayDeque<Object> d = Queues.newArrayDeque();
  public final Object a;
  public j1_2(Object owner,Executor executor){
    this.a = Preconditions.checkNotNull(owner);
    this.b = Preconditions.checkNotNull(executor);
  };
  /**
   * Both queues are appended under one lock, so each task stays paired with its argument.
   */
  public synchronized void a(i1_2 task,Object argument){
    this.c.add(task);
    this.d.add(argument);
  };
  public boolean e;
  @Override
  public void run() {
    boolean stillRunning = true;
    try {
      while (true) {
        i1_2 task;
        Object argument;
        synchronized (this) {
          // Runs only while e is set. e is cleared once the queue is empty.
          Preconditions.checkState(this.e);
          task = this.c.poll();
          argument = this.d.poll();
          if (task == null) {
            this.e = false;
            stillRunning = false;
            return;
          }
        }
        try {
          task.a(a);
        } catch (RuntimeException e) {
          k1.b.log(Level.SEVERE,"Exception while executing callback: "
                          + a
                          + " "
                          + argument,e);
        }
      }
    }finally {
      // If an Error escapes, e is still cleared, so a later run passes the checkState.
      if (stillRunning) {
        synchronized (this) {
          this.e = false;
        }
      }
    }
  }
}
