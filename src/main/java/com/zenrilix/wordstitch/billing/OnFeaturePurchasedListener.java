/*
 * Callback that receives the purchased feature together with its PurchaseResult outcome.
 */
package com.zenrilix.wordstitch.billing;

public interface OnFeaturePurchasedListener
{
  void onFeaturePurchased(final Feature feature, final PurchaseResult result);
}
