/*
 * Connects the app's billing interface to the Amazon in-app purchasing service. initialize
 * registers an AmazonPurchaseObserver, then sends the user-data, product-data and purchase-update
 * requests. The observer's callbacks fill BillingState and read this object's public listener
 * fields directly, so listeners should be set before initialize if the completion callback is
 * wanted. No purchase state is kept here; queries go straight to BillingState.
 */
package com.zenrilix.wordstitch.billing.amazon;

import android.app.Activity;
import android.content.Intent;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.zenrilix.wordstitch.billing.BillingInterface;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.OnFeaturePurchasedListener;
import com.zenrilix.wordstitch.billing.OnInitializationCompleteListener;

import java.util.Set;
import java.util.TreeSet;

public class AmazonBilling  implements BillingInterface {
  public OnInitializationCompleteListener initializationListener;
  public OnFeaturePurchasedListener purchaseListener;

  @Override
  public void onResume() { }

  @Override
  public void onPause() { }

  @Override
  public boolean handleActivityResult(int requestCode, int responseCode, Intent intent) {
    return false;
  }

  @Override
  public void initialize(Activity activity) {
    PurchasingListener listener = new AmazonPurchaseObserver(activity, this);
    PurchasingService.registerListener(activity, listener);

    // A sorted set also drops duplicates, so features that share a SKU are requested only once.
    Set<String> skus = new TreeSet<>();
    for(Feature feature : Feature.values()) {
      skus.add(feature.getSku());
    }

    PurchasingService.getUserData();
    PurchasingService.getProductData(skus);
    // true asks for the purchase history from the start; the observer then pages onward with
    // false.
    PurchasingService.getPurchaseUpdates(true);
  }

  @Override
  public boolean isFeaturePurchased(Feature feature) {
    return BillingState.isFeaturePurchased(feature);
  }

  @Override
  public void onDestroy() {
    // Clearing these makes any later observer callback skip its notification, since each use is
    // null-checked.
    initializationListener = null;
    purchaseListener = null;
  }

  @Override
  public void purchaseFeature(Feature feature) {
    PurchasingService.purchase(feature.getSku());
  }

  @Override
  public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
    initializationListener = listener;
  }

  @Override
  public void setOnPurchaseFeatureListener(OnFeaturePurchasedListener listener) {
    purchaseListener = listener;
  }
}
