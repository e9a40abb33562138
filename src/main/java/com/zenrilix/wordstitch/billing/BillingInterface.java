/*
 * Common contract for the store-specific billing backends that BillingFactory returns, covering
 * the purchase calls, listeners and activity lifecycle hooks.
 */
package com.zenrilix.wordstitch.billing;

import android.app.Activity;
import android.content.Intent;

public interface BillingInterface
{
  void initialize(final Activity activity);

  boolean isFeaturePurchased(final Feature feature);

  void purchaseFeature(final Feature feature);

  boolean handleActivityResult(int requestCode, int resultCode, Intent data);

  void setOnInitializationCompleteListener(final OnInitializationCompleteListener listener);

  void setOnPurchaseFeatureListener(final OnFeaturePurchasedListener listener);

  void onPause();

  void onResume();

  void onDestroy();
}
