/*
 * Outcomes passed to OnFeaturePurchasedListener after a purchase attempt.
 */
package com.zenrilix.wordstitch.billing;

public enum PurchaseResult
{
  SUCCESS,
  FAILURE,
  ALREADY_OWNED,
  USER_CANCELLED
}
