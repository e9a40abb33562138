/*
 * Callback that reports whether billing initialization succeeded, passed as a boolean.
 */
package com.zenrilix.wordstitch.billing;

public interface OnInitializationCompleteListener
{
  void onInitializationComplete(final boolean result);
}
