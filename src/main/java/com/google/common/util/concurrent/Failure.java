/*
 * Wraps a Throwable as a value. FALLBACK_INSTANCE is one shared failure with a fixed message,
 * created when the class is initialised.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;

import errors.TypedException;

/**
 * Holds a Throwable that is required to be non-null.
 */
public final class Failure {
  public static final Failure FALLBACK_INSTANCE =
      new Failure(
          new TypedException(
              "Failure occurred while trying to finish a future.",
              2));
  public final Throwable exception;

  public Failure(Throwable exception){
    super();
    // A null exception throws here, so exception is never null after construction.
    this.exception = Preconditions.checkNotNull(exception);
  }
}
