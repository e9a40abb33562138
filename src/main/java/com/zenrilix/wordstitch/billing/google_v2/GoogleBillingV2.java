/*
 * Implements the billing interface on the Google Play Billing client. initialize builds a client
 * that reports purchases back to this object and starts a connection that runs an
 * InitializationTask; purchaseFeature runs a PurchaseTask either at once or after connecting.
 * Purchases arrive in onPurchasesUpdated and go through handlePurchase's local signature check,
 * then a verifyPurchase cloud function whose result goes to an EventBuffer continuation.
 * finishPurchase reports the outcome, consumes or acknowledges the purchase, and ends
 * initialization once no purchases are pending. The initializing flag and pendingPurchases are the
 * state shared along that path.
 */
package com.zenrilix.wordstitch.billing.google_v2;

import connection.ConnectionStateListener;

import googlebilling.CheckConnectionListener;
import googlebilling.InitializationTask;
import googlebilling.PurchaseTask;
import googlebilling.PurchasesUpdatedReceiver;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.Nullable;

import verification.SignatureVerifier;

import callbacks.ResponseCallback;

import continuations.EventBuffer;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zenrilix.wordstitch.billing.BillingInterface;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.OnFeaturePurchasedListener;
import com.zenrilix.wordstitch.billing.OnInitializationCompleteListener;
import com.zenrilix.wordstitch.billing.PurchaseResult;
import com.google.firebase.functions.FirebaseFunctions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleBillingV2 implements BillingInterface, PurchasesUpdatedListener {

  public boolean paused = false;
  public boolean initializing = false;
  public BillingClient billingClient;

  public Activity activity;
  public boolean connected;
  public final CheckConnectionListener connectionListener;
  public final ArrayList<Purchase> pendingPurchases;
  public final PurchasesUpdatedReceiver receiver;
  public final String publicKey;
  public OnInitializationCompleteListener initializationListener;
  public OnFeaturePurchasedListener purchaseListener;

  public final HashMap pendingValues;

  public GoogleBillingV2()
  {
    // Base64-encoded key passed to SignatureVerifier to check each purchase's signed JSON.
    publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIevTfgAgGehCuHlTJEoegk4p/Y0WhUyzrw06w6hvis13nxhfn2U+9cuRmjgR3dWX35Xd7/bsTAknFMX5Y5KuLZmbbQ0mIEYsSwwucEVUDBSstVLTVgKVZDts317hwTzCyaASImooSLPo14q0B19ZtW1I+N9mKgF78WdeQXTdqdeOZ7vrdR3FQ22iAqCeaSWLj9B7aM24SmmUclB62AT7tIbqQCGeDREOa5H3N+b2mpUE7T7eITtZuqbwObNg0QkH7pmBG7jcvxXALnmL0K7aOuY19599Iff20SGc4wGxadrqluLalxNBVpU+X53b963LhMzuRqHE8zsPvuxMYqqcQIDAQAB";

    pendingValues = new HashMap();
    pendingPurchases = new ArrayList<>();

    receiver = new PurchasesUpdatedReceiver(this, 0);
    connectionListener = new CheckConnectionListener(this);
  }

  public final void handlePurchase(Purchase purchase) {
    // Purchases not in the PURCHASED state, such as pending ones, and any purchase that arrives
    // with no purchase listener are reported as failed without verification.
    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchaseListener == null) {
      finishPurchase(false, purchase);
      return;
    }

    final String signedData = purchase.getOriginalJson();
    final String signature = purchase.getSignature();

    boolean signatureValid = false;
    String base64EncodedPublicKey = publicKey;

    if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
      throw new RuntimeException("Please update your app's public key at: "
              + "BASE_64_ENCODED_PUBLIC_KEY");
    }
    // Verify that the signature is correct for this signedData
    try {
      // A thrown IOException is logged and leaves signatureValid false, so the purchase fails just
      // as it would with a bad signature.
      signatureValid = SignatureVerifier.verify(base64EncodedPublicKey, signedData, signature);
    } catch (IOException e) {
      Log.e("IAP", "Got an exception trying to validate a purchase: " + e);
    }

    if (!signatureValid) {

      finishPurchase(false, purchase);
      return;
    }

    // Only the first SKU of the purchase is used; an unknown SKU stops processing here with
    // nothing reported.
    Feature feature = Feature.getFeature(purchase.getSkus().get(0));
    if (feature == null) {
      return;
    }

    FirebaseFunctions mFunctions = FirebaseFunctions.getInstance();
    HashMap<String, Object> data = new HashMap<>();
    data.put("sku_id", purchase.getSkus().get(0));
    data.put("purchase_token", purchase.getPurchaseToken());
    data.put("package_name", "com.zenrilix.wordstitch");

    // Added before the server call, so it counts as pending while verification is in flight and
    // finishPurchase cannot end initialization meanwhile.
    pendingPurchases.add(purchase);

    mFunctions
            .getHttpsCallable("verifyPurchase")
            .call(data)
            .continueWith(new EventBuffer(10, this, purchase, false));
  }

  /**
   * Reports the outcome and settles the purchase with Play; on success with no listener, the
   * entitlement is written straight to BillingState instead.
   */
  public final void finishPurchase(boolean successful, Purchase purchase) {
    Feature feature = Feature.getFeature(purchase.getSkus().get(0));
    if (successful) {
      if (purchaseListener != null) {
        purchaseListener.onFeaturePurchased(feature, PurchaseResult.SUCCESS);
      } else {
        BillingState.setFeaturePurchased(feature, true);
      }
      // Consumables are consumed so they can be bought again; other purchases are acknowledged,
      // skipping any already acknowledged.
      if (Feature.getFeature(purchase.getSkus().get(0)).isConsumable()) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        this.billingClient.consumeAsync(consumeParams, new ResponseCallback(16));
      } else if (!purchase.isAcknowledged()) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new ResponseCallback(17));
      }
    } else {
      if (purchaseListener != null) {
        purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
      }
    }
    // Initialization is declared complete only while initializing and with no purchases left
    // pending, and always with true.
    if (initializing && pendingPurchases.isEmpty()) {
      initializing = false;
      if (initializationListener != null) {
        initializationListener.onInitializationComplete(true);
      }
    }
  }

  /**
   * Fallback for results that were neither a successful update nor a handled cancellation. With no
   * purchases the given feature is reported as FAILURE. Otherwise the feature comes from the first
   * purchase's first SKU: ITEM_ALREADY_OWNED yields ALREADY_OWNED for it, and any other code
   * yields FAILURE.
   */
  public void featureUpdatedCheck(Feature feature, BillingResult result, @Nullable List<Purchase> purchases) {

    if (purchases == null || purchases.size() <= 0) {
      if (purchaseListener != null) {
        purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
      }
      return;
    }

    feature = Feature.getFeature(purchases.get(0).getSkus().get(0));
    if (purchaseListener != null) {
      if (result.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
        purchaseListener.onFeaturePurchased(feature, PurchaseResult.ALREADY_OWNED);
      }
      else {
        purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
      }
    }
  }

  @Override
  public void onResume() {
    if (paused) {
      paused = false;
    }
    if (activity != null) {
      // Must be paired with the unregister in onPause, since Android throws when unregistering a
      // receiver that is not registered.
      activity.registerReceiver(receiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
    }
  }

  @Override
  public void onPause() {
    if (activity != null) {
      activity.unregisterReceiver(receiver);
    }
  }

  @Override
  public boolean handleActivityResult(int requestCode, int responseCode, Intent data) {
    return false;
  }

  @Override
  public void initialize(final Activity activity) {
    if (initializing) {
      return;
    }

    // Release any previous client before creating a new one
    if (billingClient != null) {
      // onDestroy also clears initializing and activity, which are set again just below; it ends
      // the old connection only if that client is ready.
      onDestroy();
    }

    initializing = true;
    this.activity = activity;
    billingClient = BillingClient.newBuilder(activity)
            .setListener(this)
            .enablePendingPurchases()
            .build();

    // The two InitializationTask instances differ only in their trailing int;
    // ConnectionStateListener decides which one runs.
    final Runnable onConnected = new InitializationTask(this, 0);
    final Runnable onConnectionFailed = new InitializationTask(this, 1);

    billingClient.startConnection(new ConnectionStateListener(4, this, onConnected, onConnectionFailed, false));

  }

  @Override
  public boolean isFeaturePurchased(Feature feature) {
    return BillingState.isFeaturePurchased(feature);
  }

  @Override
  public void onDestroy() {

    if (billingClient != null && billingClient.isReady()) {
      billingClient.endConnection();
      billingClient = null;
    }

    initializing = false;
    activity = null;
  }

  @Override
  public void purchaseFeature(Feature feature) {
    // Purchases are refused while initialization runs, and the purchase listener is used here
    // without a null check.
    if (initializing) {
      purchaseListener.onFeaturePurchased(feature, PurchaseResult.FAILURE);
      return;
    }

    final Runnable purchaseTask = new PurchaseTask(this, feature, 0);
    final Runnable onConnectionFailed = new PurchaseTask(this, feature, 1);

    // Without a live connection, one is started first and both tasks go to
    // ConnectionStateListener; billingClient must already exist, so initialize has to have run.
    if (connected) {
      purchaseTask.run();
    } else {
      ConnectionStateListener listener = new ConnectionStateListener(4, this, purchaseTask, onConnectionFailed, false);
      billingClient.startConnection(listener);
    }
  }

  @Override
  public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
    initializationListener = listener;
  }

  @Override
  public void setOnPurchaseFeatureListener(OnFeaturePurchasedListener listener) {
    purchaseListener = listener;
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
    // An OK result with a list is processed purchase by purchase; OK with a null list falls
    // through to featureUpdatedCheck.
    if (billingResult.getResponseCode() == com.android.billingclient.api.BillingClient.BillingResponseCode.OK && purchases != null) {
      for (Purchase purchase : purchases) {
        handlePurchase(purchase);
      }
      return;
    }
    else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED && purchaseListener != null) {
      // A cancellation carries no feature, so null is passed; with no listener, a cancellation
      // also falls through to featureUpdatedCheck.
      purchaseListener.onFeaturePurchased(null, PurchaseResult.USER_CANCELLED);
      return;
    }
    // AD_FREE_PRODUCT is reported only when the result carries no purchases.
    featureUpdatedCheck(Feature.AD_FREE_PRODUCT, billingResult, purchases);
  }

}
