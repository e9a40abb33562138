// Stand-in for Play Billing's BillingClient: no store runs; connection succeeds, a test's own calls set products, owned purchases and the next purchase, and callbacks arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every client shares these static fields, and each answer is posted to the main looper;
 * startConnection always succeeds at once.
 */
public class BillingClient {
    /** Products the store knows, by SKU: none unless a test adds them. */
    public static final Map<String, SkuDetails> products = new ConcurrentHashMap<>();
    /** Purchases the user owns: none unless a test adds them. */
    public static final List<Purchase> ownedPurchases = Collections.synchronizedList(new ArrayList<>());
    /** What the next purchase flow ends with: user-cancelled while null. */
    public static volatile Purchase nextPurchase;


    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build() does not require it, unlike Play Billing, which throws when it
         * was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /** Answers arrive on the main thread, after the call returns. */
    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        final List<SkuDetails> found = new ArrayList<>();
        if (ready) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = products.get(sku);
                if (details != null) {
                    found.add(details);
                }
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(result(code), found));
    }

    /**
     * skuType is ignored: every owned purchase comes back, where Play Billing returns only those
     * of the type asked.
     */
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        final List<Purchase> owned = new ArrayList<>();
        if (ready) {
            owned.addAll(ownedPurchases);
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(code), owned));
    }

    /** Ends with the purchase a test set (OK), already owned when the SKU is owned, else user-cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        String sku = params.getSkuDetails().getSku();
        final List<Purchase> owned = new ArrayList<>();
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getSkus().contains(sku)) {
                    owned.add(purchase);
                }
            }
        }
        final Purchase bought = nextPurchase;
        nextPurchase = null;
        if (!owned.isEmpty()) {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), owned));
        } else if (bought != null) {
            ownedPurchases.add(bought);
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(bought)));
        } else {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    /** Removes the purchase of that token from the owned ones. */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener responseListener) {
        // Answers whether or not the client is ready, where Play Billing gives
        // SERVICE_DISCONNECTED before a connection.
        final String token = params.getPurchaseToken();
        boolean removed;
        synchronized (ownedPurchases) {
            removed = ownedPurchases.removeIf(p -> token.equals(p.getPurchaseToken()));
        }
        final int code = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> responseListener.onConsumeResponse(result(code), token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        // Always OK, whatever the token or readiness, where Play Billing can answer
        // SERVICE_DISCONNECTED or an error.
        post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }
}
