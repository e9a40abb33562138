package com.google.common.util.concurrent;

import com.google.common.base.Preconditions;

import errors.TypedException;

/**
 * Holds a Throwable that is required to be non-null.
 */
public final class g_2 {
  public static final g_2 b =
      new g_2(
          new TypedException(
              "Failure occurred while trying to finish a future.",
              2));
  public final Throwable a;

  public g_2(Throwable exception){
    super();
    // A null exception throws here, so a is never null after construction.
    this.a = Preconditions.checkNotNull(exception);
  }
}
