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
public final class j1_2 implements Runnable {
  public final Executor executor;
  public final ArrayDeque<i1_2> tasks = Queues.newArrayDeque();
  public final ArrayDeque<Object> arguments = Queues.newArrayDeque();
  public final Object owner;
  public j1_2(Object owner,Executor executor){
    this.owner = Preconditions.checkNotNull(owner);
    this.executor = Preconditions.checkNotNull(executor);
  };
  /**
   * Both queues are appended under one lock, so each task stays paired with its argument.
   */
  public synchronized void a(i1_2 task,Object argument){
    this.tasks.add(task);
    this.arguments.add(argument);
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
          task = this.tasks.poll();
          argument = this.arguments.poll();
          if (task == null) {
            this.e = false;
            stillRunning = false;
            return;
          }
        }
        try {
          task.a(owner);
        } catch (RuntimeException e) {
          k1.b.log(Level.SEVERE,"Exception while executing callback: "
                          + owner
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
