/*
 * Serves as a callback task for GoogleBillingV2 startup, where kind chooses between the connected
 * path and the failure path. The connected path starts two independent asynchronous queries. Both
 * paths clear the billing's initializing flag before calling its initializationListener. Kind 1 is
 * also run from inside the purchase query when that query fails.
 */
package googlebilling;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenrilix.wordstitch.billing.BillingState;
import com.zenrilix.wordstitch.billing.Feature;
import com.zenrilix.wordstitch.billing.google_v2.GoogleBillingV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 runs once connected: it stores the price and currency of every Feature, then hands each
 * owned purchase to handlePurchase. Initialization completes true when none is left pending;
 * otherwise finishPurchase completes it when the last pending one ends. Kind 1 ends
 * initialization and reports false.
 */
public final class InitializationTask implements Runnable {
    public final GoogleBillingV2 billing;
    public final int kind;

    public InitializationTask(GoogleBillingV2 billing, int kind) {
        this.billing = billing;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 takes the failure path.
        if (kind != 0) {
            billing.initializing = false;
            // With no listener set, the result is dropped and only the flag changes.
            if (billing.initializationListener != null) {
                billing.initializationListener.onInitializationComplete(false);
            }
            return;
        }

        // One SKU for each Feature value, in the enum's order.
        List<String> skus = new ArrayList<>();
        for (Feature feature : Feature.values()) {
            skus.add(feature.getSku());
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // The price query and the purchase query run with no ordering between them, so
        // initialization can complete before any price is stored. A failed price query changes
        // nothing, and SKUs that getFeature does not map are skipped.
        billing.billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                for (SkuDetails details : detailsList) {
                    Feature feature = Feature.getFeature(details.getSku());
                    if (feature != null) {
                        BillingState.setFeaturePrice(feature, details.getPrice());
                        BillingState.setFeatureCurrency(feature, details.getPriceCurrencyCode());
                    }
                }
            }
        });

        billing.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                // A failed purchase query reports false through the kind 1 path.
                new InitializationTask(billing, 1).run();
                return;
            }
            for (Purchase purchase : purchases) {
                // handlePurchase may add purchases to pendingPurchases, and that list decides
                // whether completion happens here.
                billing.handlePurchase(purchase);
            }
            // Reports true only while still initializing and with nothing pending. For example,
            // with three owned purchases of which two are still pending, nothing is reported here,
            // and finishPurchase completes initialization when the last of those two ends.
            if (billing.initializing && billing.pendingPurchases.isEmpty()) {
                billing.initializing = false;
                if (billing.initializationListener != null) {
                    billing.initializationListener.onInitializationComplete(true);
                }
            }
        });
    }
}
